/*
 * Builds the display settings screen on SettingsPage. Each SettingsGroup is filled by a project
 * piece that gets colours, usually packed, plus the context, the dark flag and the matching
 * setting and callback. batchDialog is remembered here and handed to DisplaySettingsContent both
 * in the group and in the dialog, so the pieces can read and write the same flag. The dialog is
 * composed after the page and is shown only while that flag equals true.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.theme.DarkThemeLocal

/** Display settings: batch size, card shape, swipe style, HDR/Live badges, the quick button and the liquid-glass theme. */
@Composable
@JvmName("generalSettingsScreen")
fun generalSettingsScreen(
    background: Color,
    surface: Color,
    contentColor: Color,
    mutedColor: Color,
    accentColor: Color,
    batchSize: Int,
    onBatchSizeChange: (Int) -> Unit,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    cardShape: FilterMode,
    swipeStyle: ButtonStyle,
    onShowHdrBadgesChange: (Boolean) -> Unit,
    onShowMotionBadgesChange: (Boolean) -> Unit,
    onCardShapeChange: (FilterMode) -> Unit,
    onSwipeStyleChange: (ButtonStyle) -> Unit,
    quickActionEnabled: Boolean,
    onQuickActionEnabledChange: (Boolean) -> Unit,
    onResetQuickActionPosition: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    // Typed Any? so that it can go to pieces taking a MutableState<Any?>. It holds a Boolean,
    // starting as false.
    val batchDialog = remember { mutableStateOf<Any?>(false) }

    // Back slot 19 goes straight to ComposeSlot for the back icon.
    SettingsPage("显示设置", background, contentColor, 19, onBack) {
        SettingsGroup(surface) {
            // The same piece is used twice. Here it is kind 1, with content and muted colours.
            // Inside the dialog it is kind 0, with accent and content colours. Both share
            // batchDialog and onBatchSizeChange.
            DisplaySettingsContent(1, batchSize, contentColor, mutedColor, batchDialog, context, onBatchSizeChange)
        }
        SettingsGroup(surface, "卡片样式", mutedColor) {
            // One SettingsGroupContent piece serves both option groups. Kind 1 takes the
            // FilterMode card shape and kind 2 takes the ButtonStyle swipe style, each with its
            // own change callback.
            SettingsGroupContent(cardShape, contentColor.packed, mutedColor.packed, context, onCardShapeChange, dark, 1).compose()
        }
        SettingsGroup(surface, "滑动方式", mutedColor) {
            SettingsGroupContent(swipeStyle, contentColor.packed, mutedColor.packed, context, onSwipeStyleChange, dark, 2).compose()
        }
        SettingsGroup(surface) {
            HdrLiveOptionsContent(
                contentColor.packed, showHdrBadges, context, onShowHdrBadgesChange, dark, showMotionBadges,
                onShowMotionBadgesChange
            ).compose()
        }
        SettingsGroup(surface) {
            DisplaySettingsQuickButtonContent(
                contentColor, quickActionEnabled, onQuickActionEnabledChange, dark, mutedColor, context,
                onResetQuickActionPosition
            )()
        }
        SettingsGroup(surface) {
            SortOrderRowContent(1, contentColor, context)()
        }
    }

    // The check uses == true, so any value other than Boolean true keeps the dialog closed.
    // Dismissing and "取消" both write false.
    if (batchDialog.value == true) {
        AlertDialog(
            onDismissRequest = { batchDialog.value = false },
            confirmButton = {
                TextButton(onClick = { batchDialog.value = false }) { Text("取消", color = accentColor) }
            },
            title = { Text("每组显示数量", color = contentColor) },
            text = {
                Column {
                    DisplaySettingsContent(0, batchSize, accentColor, contentColor, batchDialog, context, onBatchSizeChange)
                }
            },
            containerColor = surface
        )
    }
}
