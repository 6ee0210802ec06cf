package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * capture1 colours every variant. kind picks the label, size and weight, and any kind other than 0
 * to 4 shows the pin icon with its label.
 */
class ButtonTextComposable(
    packed: Long,
    private val kind: Int
) : @Composable (RowScope) -> Unit {
    private val capture1 = Color(packed.toULong())

    @Composable
    override operator fun invoke(scope: RowScope) {
        when (kind) {
            // Kinds 0 to 2 set no font size and take it from the surrounding text style.
            0 -> Text(text = "稍后处理", color = capture1)
            1 -> Text(text = "重新整理", color = capture1, fontWeight = FontWeight.Bold)
            2 -> Text(text = "取消", color = capture1)
            3 -> Text(text = "取消", color = capture1, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            4 -> Text(text = "确认重置", color = capture1, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            else -> {
                // A null contentDescription leaves the icon unannounced, so the adjacent label
                // carries the meaning.
                Icon(imageVector = Icons.Outlined.PushPin, contentDescription = null, modifier = Modifier.size(16 .dp), tint = capture1)
                Spacer(Modifier.width(4 .dp))
                Text(text = "取出", color = capture1, fontSize = 14.sp) } }
        return kotlin.Unit
    }
}
