/*
 * Lays out the Live photo sound settings as a padded column: a switch row, a divider, then a
 * volume slider row. All changes are reported through the caller's callbacks.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.VolumeUp
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.SettingsComponents

@Composable
fun VolumeSettingsContent(
    titleColor: Color,
    subtitleColor: Color,
    switchEnabled: Boolean,
    onVolumeChange: (Boolean) -> Unit,
    isEnabled: Boolean,
    showDivider: Boolean,
    volumeValue: Int,
    onVolumeShuffleChange: (Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // switchEnabled decides whether the switch can be used, while isEnabled is its checked
        // state; toggling calls onVolumeChange.
        SettingsComponents.ToggleSettingRow(
            icon = Icons.Outlined.Movie,
            iconTint = Color(0xFF30D158),
            text = "Live 声音",
            subtitle = "播放动态照片时发出声音",
            titleColor = titleColor,
            descColor = subtitleColor,
            isEnabled = switchEnabled,
            onToggle = onVolumeChange,
            isChecked = isEnabled
        )
        // showDivider is passed as the divider's isDarkMode argument.
        SettingDivider(
            isDarkMode = showDivider
        )
        // The slider is usable only when the switch is both usable and on: with switchEnabled true
        // and isEnabled false, the switch stays tappable but the slider is disabled. Slider moves
        // report the new value through onVolumeShuffleChange.
        SettingsComponents.SliderSettingRow(
            icon = Icons.AutoMirrored.Outlined.VolumeUp,
            iconTint = Color(0xFF64D2FF),
            text = "Live 音量",
            value = volumeValue,
            titleColor = titleColor,
            descColor = subtitleColor,
            isEnabled = isEnabled && switchEnabled,
            valueColor = Color(0xFF64D2FF),
            onValueChange = onVolumeShuffleChange
        )
    }
}
