/*
 * Builds the reminder settings page from two groups, the delete-confirmation switch and the
 * deletion strategy. Both are driven by parameters and report through the caller's callbacks.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.settings.DeletionStrategy

/** Reminders: confirm before delete, and the reminder to delete originals after archiving. */
@Composable
@JvmName("deletionSettingsScreen")
fun deletionSettingsScreen(
    background: Color,
    surface: Color,
    contentColor: Color,
    mutedColor: Color,
    accentColor: Color,
    deleteConfirm: Boolean,
    onDeleteConfirmChange: (Boolean) -> Unit,
    strategy: DeletionStrategy,
    onStrategyChange: (DeletionStrategy) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    SettingsPage("提醒设置", background, contentColor, 21, onBack) {
        SettingsGroup(surface) {
            ReminderSettingsContent(contentColor, deleteConfirm, context, onDeleteConfirmChange, mutedColor)()
        }
        SettingsGroup(surface) {
            // The strategy content reports an untyped value, which is cast back to
            // DeletionStrategy. Any other type throws ClassCastException.
            ReminderSettingsContent2(contentColor, strategy, context, { onStrategyChange(it as DeletionStrategy) }, mutedColor)()
        }
    }
}
