/*
 * Draws one small control whose content is chosen by an integer kind. The hidden flag then
 * switches that content's icon, label, content description or tint.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * kind selects the content, hidden picks the variant within it, and tint is the base color.
 */
internal class IconContent(
    private val kind: Int,
    private val hidden: Boolean,
    private val tint: Color,
)  {
    @Composable
    operator fun invoke() {
        // Only 0 to 3 have their own branches. Any other value, including negative ones, falls
        // through to the swap-order icon.
        when (kind) {
            // The hidden state dims the arrow much more strongly. The alpha is 0.15 when hidden
            // and 0.6 otherwise, with the hue of tint kept.
            0 -> Icon(
                Icons.Outlined.KeyboardArrowUp,
                "上移",
                Modifier.size(20.dp),
                tint = tint.copy(alpha = if (hidden) 0.15f else 0.6f)
            )

            1 -> Icon(
                Icons.Outlined.KeyboardArrowDown,
                "下移",
                Modifier.size(20.dp),
                tint = tint.copy(alpha = if (hidden) 0.15f else 0.6f)
            )

            // Text label whose wording flips with hidden. It uses the full tint with no alpha
            // change.
            2 -> Text(
                if (hidden) "取消屏蔽" else "屏蔽图集",
                color = tint,
                fontWeight = FontWeight.Medium
            )

            // The icon and color both change when hidden: a green check replaces the block icon
            // and the given tint. This icon has no content description.
            3 -> Icon(
                if (hidden) Icons.Outlined.CheckCircle else Icons.Outlined.Block,
                null,
                Modifier.size(20.dp),
                tint = if (hidden) Color(0xFF34C759) else tint
            )

            else -> Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the content description changes with hidden here, and the icon keeps the
                // full tint.
                Icon(
                    Icons.Outlined.SwapVert,
                    if (hidden) "当前：最新在前" else "当前：最早在前",
                    Modifier.size(20.dp),
                    tint = tint
                )
            }
        }
    }
}
