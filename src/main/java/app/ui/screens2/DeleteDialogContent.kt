/*
 * Renders the body of a confirmation dialog as a fixed-width rounded card whose colours follow the
 * dark-theme local. It then hands all texts, callbacks and the theme flag to DialogBodyContent to
 * lay out.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.DarkThemeLocal
import app.ui.components.CompositionLocals

@Composable
fun DeleteDialogContent(
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    destructive: Boolean,
    onDismiss: () -> Unit,
    cancelLabel: String
) {
    val isDark = DarkThemeLocal.current
    // When isDark2 is true the background gets 0.98 alpha, so the card becomes very slightly
    // see-through in either theme.
    val isDark2 = CompositionLocals.LocalContentPadding.current as Boolean

    val backgroundColor =
        (if (isDark) Color(0xFF1C1C1E) else Color.White).let {
            if (isDark2) it.copy(alpha = 0.98f) else it
        }
    val contentColor = if (isDark) Color.White else Color.Black
    val shape = RoundedCornerShape(28.dp)

    // The shadow comes from the modifier and uses the same shape, so it follows the 28 dp corners;
    // shadowElevation is 0 so Surface adds no second shadow.
    Surface(
        modifier = androidx.compose.ui.Modifier
            .width(320.dp)
            .shadow(
                elevation = 12.dp,
                shape = shape
            ),
        shape = shape,
        color = backgroundColor,
        tonalElevation = 6.dp,
        shadowElevation = 0.dp
    ) {
        DialogBodyContent(
            title,
            contentColor,
            message,
            confirmLabel,
            isDark,
            onConfirm,
            destructive,
            onDismiss,
            cancelLabel
        )
    }
}
