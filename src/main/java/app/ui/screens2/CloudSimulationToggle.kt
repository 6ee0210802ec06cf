/*
 * Draws a settings card whose switch reflects enabled and reports changes through onToggle,
 * followed by a full-width caption explaining the option. The composable keeps no state of its
 * own, so the caller must store the flag and pass it back in as enabled.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cloud
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 模拟流体云开关设置卡片
 *
 * 启用后，退出应用时在状态栏显示剩余照片数量。
 */
@Composable
fun CloudSimulationToggle(
    accentColor: Color,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    textColor: Color
) {
    // The icon colour is fixed here, while accentColor, checked and the toggle callback come
    // straight from the caller.
    SettingCard(
        emoji = Icons.Outlined.Cloud,
        color = Color(0xFF5E5CE6),
        title = "启用模拟流体云",
        accentColor = accentColor,
        checked = enabled,
        onCheckedChange = onToggle,
    )
    // Horizontal and bottom padding with no top padding keeps the caption tucked directly under
    // the card.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Caption uses textColor at 70% alpha so it reads as secondary to the card title.
        Text(
            text = "退出应用时在状态栏显示剩余照片数量（模拟流体云效果）",
            color = textColor.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
