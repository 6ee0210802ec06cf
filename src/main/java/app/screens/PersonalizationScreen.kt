/*
 * Runs the personalisation wizard from SettingsComposables.settingsPager, which gets the store and
 * both exit callbacks unchanged.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.settings.SettingsStore
import app.ui.screens2.SettingsComposables

/** The first-run personalisation wizard; both callbacks leave it. */
@Composable
fun PersonalizationScreen(preferences: SettingsStore, onDone: () -> Unit, onSkip: () -> Unit) {
    SettingsComposables.settingsPager(preferences, onDone, onSkip)
}
