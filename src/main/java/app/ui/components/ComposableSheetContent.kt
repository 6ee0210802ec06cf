/*
 * Draws one small piece of sheet content chosen by index, in colours that follow the dark flag.
 * Indices 0 to 2 draw a faint rounded bar and every other index draws a bold text label. The
 * object holds only these two values, so invoking it in composition just emits the matching
 * element.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ComposableSheetContent(
    private val isDark: Boolean,
    private val index: Int
) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // Dark mode uses 30% white and light mode 20% black so the bar stays faint against
                // either background.
                val barColor = if (isDark) Color.White.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.2f)
                Box(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .width(36.dp)
                        .height(4.dp)
                        .background(barColor, RoundedCornerShape(2.dp))
                )
            }
            // Index 1 draws exactly the same fixed 36 by 4 dp bar as index 0.
            1 -> {
                val barColor = if (isDark) Color.White.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.2f)
                Box(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .width(36.dp)
                        .height(4.dp)
                        .background(barColor, RoundedCornerShape(2.dp))
                )
            }
            2 -> {
                val barColor = if (isDark) Color.White.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.2f)
                // This bar has no fixed size: the padding after the background sits inside the
                // coloured area, so the empty Box comes out 40 dp wide and 4 dp tall.
                Box(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .background(barColor, RoundedCornerShape(2.dp))
                        .padding(horizontal = 20.dp, vertical = 2.dp)
                )
            }
            3 -> {
                // Labels use full white or black rather than the faded bar colours, so they read
                // as text rather than decoration.
                Text(
                    text = "删除图片",
                    color = if (isDark) Color.White else Color.Black,
                    fontWeight = FontWeight.Bold
                )
            }
            4 -> {
                Text(
                    text = "隐藏相册",
                    color = if (isDark) Color.White else Color.Black,
                    fontWeight = FontWeight.Bold
                )
            }
            else -> {
                // Any index other than 0 to 4 lands here, negative values included.
                Text(
                    text = "删除相册",
                    color = if (isDark) Color.White else Color.Black,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
