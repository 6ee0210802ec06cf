/*
 * Composes one settings row: a SettingCard with a switch, followed by a caption. The checked state
 * comes from deleteOption alone, so the switch shows the stored strategy. It changes only when
 * this class is built with a different deleteOption, not directly when the user taps it.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.DeletionStrategy

internal class ReminderSettingsContent2(
    private val textColor: Color,
    private val deleteOption: DeletionStrategy,
    private val context: Context,
    private val onChange: (Any?) -> Unit,
    private val contentColor: Color,
) {
    @Composable
    operator fun invoke() {
        // The switch is on only for ASK_EVERY_TIME. A toggle goes through PermissionToggleCallback with the
        // new value instead of calling onChange directly.
        SettingCard(
            emoji = Icons.Outlined.Collections,
            color = Color(0xFFFF9F0A),
            title = "切换图库时提醒删除原图",
            accentColor = textColor,
            onCheckedChange = { checked ->
                PermissionToggleCallback(context, onChange, 7)(checked)
            },
            checked = deleteOption == DeletionStrategy.ASK_EVERY_TIME,
        )
        // The caption sits in a full-width box with 16dp of horizontal padding and 12dp of bottom
        // padding. Its color is contentColor with alpha set to 0.7, so it appears dimmer than the
        // card title.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = "归档照片到图集后，切换到图库界面时弹出提醒询问是否批量删除原图。关闭则需要手动处理。",
                style = MaterialTheme.typography.bodySmall,
                color = contentColor.copy(alpha = 0.7f),
            )
        }
    }
}
