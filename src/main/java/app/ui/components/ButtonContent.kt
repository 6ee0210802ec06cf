/*
 * Renders the inside of a button row, choosing text and style from the integer kind. Kinds 1 and 3
 * show the label semi-bold. Kind 2 and any unlisted kind show it bold. Kind 0 never shows the
 * label text: it only checks whether the label is null, and picks between a spinner with a fixed
 * loading string and a fixed start string.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Button row content for the album cleanup sheet and the dialog buttons.
 */
class ButtonContent(
    private val kind: Int,
    private val label: String?
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Every branch except 0 requires a non-null label, and requireNotNull throws
        // IllegalArgumentException when it is null. Kinds 1 and 3 currently render the same, as do
        // kind 2 and the else branch.
        when (kind) {
            1 -> {
                // Update dialog button
                Text(
                    text = requireNotNull(label),
                    fontWeight = FontWeight.SemiBold
                )
            }
            2 -> {
                // Update dialog button, bold
                Text(
                    text = requireNotNull(label),
                    fontWeight = FontWeight.Bold
                )
            }
            3 -> {
                // Dialog button
                Text(
                    text = requireNotNull(label),
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Here the label's content is ignored; non-null only means busy, so any string, even
            // an empty one, switches to the spinner.
            0 -> {
                // Cleanup start button, shows a progress state while a label is set
                if (label != null) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    // The 8dp spacer keeps the 20dp spinner from touching the text that follows it
                    // in the row.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "正在分析...",
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    // Only the idle text sets an explicit 16sp size; the busy text keeps the
                    // default size.
                    Text(
                        text = "开始整理",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            else -> {
                // Dialog button, bold
                Text(
                    text = requireNotNull(label),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
