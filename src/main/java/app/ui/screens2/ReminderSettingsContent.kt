/*
 * Renders the delete-confirmation setting: a SettingCard with a delete icon and the current
 * enabled value, then a smaller, dimmed caption saying that when it is on, deleting a photo first
 * shows a confirmation dialog.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens2.SettingCard

/**
 * Holds plain values only. The PermissionToggleCallback built in invoke is cast to (Boolean) ->
 * Unit, so it must implement that function type or composition fails with ClassCastException.
 */
class ReminderSettingsContent(
    val buttonColor: Color,
    val enabled: Boolean,
    val context: Context,
    val onConfirmChanged: (Boolean) -> Unit,
    val textColor: Color
) {
    /**
     * enabled goes to SettingCard unchanged. onConfirmChanged reaches the card only through
     * PermissionToggleCallback with code 6.
     */
    @Composable
    operator fun invoke() {
        // 删除前确认
        SettingCard(
            Icons.Outlined.Delete,
            Color(4294919482L),
            "删除前确认",
            buttonColor,
            enabled,
            PermissionToggleCallback(context, onConfirmChanged, 6) as (Boolean) -> Unit
        )
        // The caption is inset 16 dp on each side and 12 dp below, with no top padding, so it sits
        // directly under the card.
        val boxModifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
        Box(
            boxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                "开启后，删除照片时会弹出确认对话框，防止误删",
                color = textColor.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
