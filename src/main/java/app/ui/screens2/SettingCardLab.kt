@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.settings.ItemStyle
import app.theme.DarkThemeLocal

/** The lab: tag selection mode, tag switch speed, tags per row and the fluid-cloud toggle. */
@Composable
@JvmName("settingsRow")
fun settingsRow(
    background: Color,
    surface: Color,
    contentColor: Color,
    mutedColor: Color,
    fluidCloudEnabled: Boolean,
    onFluidCloudEnabledChange: (Boolean) -> Unit,
    isFluidCloudSupported: Boolean,
    onFluidCloudServiceChange: (Boolean) -> Unit,
    tagSelectionMode: ItemStyle,
    tagSwitchSpeed: Float,
    tagsPerRow: Int,
    onTagSelectionModeChange: (ItemStyle) -> Unit,
    onTagSwitchSpeedChange: (Float) -> Unit,
    onTagsPerRowChange: (Int) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    SettingsPage("实验室", background, contentColor, 18, onBack) {
        SettingsGroup(surface, "标签选择方式", mutedColor) {
            SettingsGroupContent(tagSelectionMode, contentColor.packed, mutedColor.packed, context, onTagSelectionModeChange, dark, 0)
                .compose()
        }
        SettingsGroup(surface) {
            LabSliderContent(tagSwitchSpeed, contentColor.packed, mutedColor.packed, onTagSwitchSpeedChange, dark, tagsPerRow, onTagsPerRowChange)
                .compose()
        }
        if (isFluidCloudSupported) {
            SettingsGroup(surface) {
                CloudSimulationToggle(contentColor, fluidCloudEnabled, { enabled ->
                    onFluidCloudEnabledChange(enabled)
                    onFluidCloudServiceChange(enabled)
                }, mutedColor)
            }
        }
    }
}
