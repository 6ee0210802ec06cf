/*
 * Shows the lab screen by forwarding the fluid-cloud support flag and callback, the tag-selection
 * style, the switch speed and the tags-per-row state to SettingsRowContent, then running the body
 * it returns. No state is owned here.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.ui.SettingsRowContent

/** The lab (AppScreen.LAB); its body is SettingsRowContent. */
@Composable
fun LabSettingsScreen(
    preferences: SettingsStore,
    isFluidCloudSupported: Boolean,
    onFluidCloudEnabledChange: (Boolean) -> Unit,
    fluidCloudEnabled: MutableState<Boolean>,
    tagSelectionMode: MutableState<ItemStyle>,
    tagSwitchSpeed: MutableFloatState,
    tagsPerRow: MutableIntState,
    currentScreen: MutableState<AppScreen>
) {
    // The support flag goes in as a plain Boolean and the enabled flag as shared state, so the
    // body can hide the option while still reflecting the stored value.
    SettingsRowContent(
        preferences, isFluidCloudSupported, onFluidCloudEnabledChange, fluidCloudEnabled, tagSelectionMode,
        tagSwitchSpeed, tagsPerRow, currentScreen
    ).invoke(currentComposer, 0)
}
