/*
 * Passes the settings store, the delete-confirm flag, the deletion strategy and the screen state,
 * in that order, to AppContent, and composes it in place with currentComposer. Nothing else
 * happens here.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.settings.DeletionStrategy
import app.settings.SettingsStore
import app.ui.AppContent

/** Reminder settings (AppScreen.REMINDER_SETTINGS); its body is AppContent kind 1. */
@Composable
fun DeletionSettingsScreen(
    preferences: SettingsStore,
    deleteConfirm: MutableState<Boolean>,
    sourceDeletionStrategy: MutableState<DeletionStrategy>,
    currentScreen: MutableState<AppScreen>
) {
    AppContent(preferences, deleteConfirm, sourceDeletionStrategy, currentScreen).invoke(currentComposer, 0)
}
