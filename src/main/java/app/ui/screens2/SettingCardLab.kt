/*
 * Builds the lab screen: a tag-selection group, a slider group for switch speed and tags per row,
 * an optional fluid-cloud toggle, and a widget entry. Every value arrives as a parameter and
 * leaves only through a change callback, so the caller owns the state. The one local state is
 * widgetDialog. It is shared between the widget entry content and the AlertDialog composed after
 * the page, and each of that dialog's buttons runs a WidgetPinAction built with a different final
 * argument.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.settings.ItemStyle
import app.theme.AppColors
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
    val widgetDialog = remember { mutableStateOf(false) }
    SettingsPage("实验室", background, contentColor, 18, onBack) {
        SettingsGroup(surface, "标签选择方式", mutedColor) {
            SettingsGroupContent(tagSelectionMode, contentColor.packed, mutedColor.packed, context, onTagSelectionModeChange, dark, 0)
                .compose()
        }
        SettingsGroup(surface) {
            LabSliderContent(tagSwitchSpeed, contentColor.packed, mutedColor.packed, onTagSwitchSpeedChange, dark, tagsPerRow, onTagsPerRowChange)
                .compose()
        }
        // When the feature is unsupported the group is not composed, so neither fluid-cloud
        // callback can fire from this screen.
        if (isFluidCloudSupported) {
            SettingsGroup(surface) {
                // One change calls both callbacks with the same value: the setting first, then the
                // service.
                CloudSimulationToggle(contentColor, fluidCloudEnabled, { enabled ->
                    onFluidCloudEnabledChange(enabled)
                    onFluidCloudServiceChange(enabled)
                }, mutedColor)
            }
        }
        SettingsGroup(surface) {
            // This SettingsEntryContent takes the context and the widgetDialog state, a different
            // parameter list from the entry on the home screen.
            SettingsEntryContent(context, contentColor, mutedColor, widgetDialog)()
        }
    }

    if (widgetDialog.value) {
        // close only clears the flag, which removes the dialog on the next composition. It serves
        // as the outside-tap dismiss and is also handed to both actions.
        val close = { widgetDialog.value = false }
        AlertDialog(
            onDismissRequest = close,
            title = { Text("添加桌面小组件", color = contentColor) },
            text = { Text("可直接请求添加到桌面；如果没有反应，请打开小组件列表手动添加。", color = mutedColor) },
            confirmButton = {
                val pin = remember(context) { WidgetPinAction(context, close, 2) }
                TextButton(onClick = { pin() }) {
                    Text("添加到桌面", color = AppColors.accent)
                }
            },
            dismissButton = {
                val openList = remember(context) { WidgetPinAction(context, close, 3) }
                TextButton(onClick = { openList() }) {
                    Text("打开小组件列表", color = contentColor)
                }
            },
            containerColor = surface
        )
    }
}
