/*
 * Builds the display settings screen by passing every state holder it receives to
 * TabulaScreenContent and running the composable that call returns. It keeps no state of its own,
 * so any change it makes lands in the caller's MutableState objects, and other screens holding the
 * same objects see it.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.SettingsStore
import app.ui.TabulaScreenContent

/** Display settings (AppScreen.DISPLAY_SETTINGS); its body is TabulaScreenContent. */
@Composable
fun DisplaySettingsScreen(
    preferences: SettingsStore,
    batchSize: MutableIntState,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    topBarMode: MutableState<FilterMode>,
    swipeStyle: MutableState<ButtonStyle>,
    quickActionEnabled: MutableState<Boolean>,
    quickActionButtonX: MutableFloatState,
    quickActionButtonY: MutableFloatState,
    currentScreen: MutableState<AppScreen>
) {
    // TabulaScreenContent returns a composable body instead of emitting UI, so it is invoked here
    // with the current composer. Keep the arguments in this order, because several neighbours
    // share a type.
    TabulaScreenContent(
        preferences, batchSize, showHdrBadges, showMotionBadges, topBarMode, swipeStyle, quickActionEnabled,
        quickActionButtonX, quickActionButtonY, currentScreen
    ).invoke(currentComposer, 0)
}
