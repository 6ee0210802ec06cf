/*
 * Lays out the body of a confirmation dialog as a padded column: a bold title, a grey message,
 * then a right-aligned row with cancel placed before confirm. The title colour comes from the
 * caller, the message colour follows isDark, and the confirm label is red when destructive and
 * blue otherwise. The composable keeps no state and its buttons only call the given callbacks, so
 * closing the dialog is left to the caller.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The inside of [DeleteDialogContent]'s card: title, message, and the cancel and confirm buttons
 * (the confirm button red when the action destroys something).
 */
@Composable
fun DialogBodyContent(
    title: String,
    contentColor: Color,
    message: String,
    confirmLabel: String,
    isDark: Boolean,
    onConfirm: () -> Unit,
    destructive: Boolean,
    onDismiss: () -> Unit,
    cancelLabel: String,
) {
    Column(Modifier.padding(24.dp)) {
        Text(title, color = contentColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(message, color = if (isDark) Color(0xFF98989D) else Color(0xFF6C6C70), fontSize = 15.sp)
        Spacer(Modifier.height(20.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Cancel comes first so that confirm sits at the trailing edge under Arrangement.End,
            // with both buttons pushed to the right.
            TextButton(onClick = onDismiss) { Text(cancelLabel, color = Color(0xFF8E8E93)) }
            TextButton(onClick = onConfirm) {
                Text(
                    confirmLabel, fontWeight = FontWeight.Bold,
                    color = if (destructive) Color(0xFFFF3B30) else Color(0xFF007AFF)
                )
            }
        }
    }
}
