/*
 * Shows the quick-button settings block. It draws a switch row, then a dimmed caption under it,
 * and then, only when showResetButton is true, a divider and a row that runs the reset action.
 * Every input is held as a constructor field, and the block is drawn when the instance is invoked
 * from composable code.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.SettingsComponents

class DisplaySettingsQuickButtonContent(
    val accentColor: Color,
    val showResetButton: Boolean,
    val onChanged: (Boolean) -> Unit,
    val enabled: Boolean,
    val textColor: Color,
    val context: Context,
    val onReset: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The same showResetButton flag goes to this switch row and also decides below whether the
        // reset row is drawn, so both always follow one value.
        SettingsComponents.iconSwitchItem(Icons.Outlined.TouchApp, Color(0xFF30D158), "快捷操作按钮", accentColor, showResetButton, onChanged, false)
        // The caption uses textColor at 70% alpha, with 16dp horizontal and 12dp bottom padding.
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp)) { Text(text = "在浏览照片时显示快捷按钮，点击左侧上一张，右侧下一张。长按可拖动调整位置。", color = textColor.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall) }
        if (showResetButton) {
            SettingDivider(enabled)
            val icon = Icons.Outlined.Refresh
            val color = Color(0xFFFF9F0A)
            // The remember call is keyed on context and onReset, so the WidgetPinAction is built
            // again only when one of those changes, and the row keeps the same click handler
            // across recompositions.
            val onClick = remember(context, onReset) { WidgetPinAction(context, onReset, 18) }
            SettingItem(
                icon,
                color,
                "重置按钮位置",
                "",
                accentColor,
                textColor,
                false,
                onClick,
            )
        }
    }
}
