/*
 * Picks a button's text from labelRes and the all-selected flag. A labelRes of 0 gives a smaller
 * blue label in medium weight. Any other value gives a larger semibold label in the default color.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ButtonLabelContent(labelRes: Int, isAllSelected: Boolean) {
    when (labelRes) {
        0 -> Text(
            text = if (isAllSelected) "取消" else "全选",
            color = Color(0xFF007AFF),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
        else -> Text(
            text = if (isAllSelected) "开始使用" else "继续",
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
