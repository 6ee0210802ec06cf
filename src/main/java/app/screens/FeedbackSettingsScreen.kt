/*
 * Shows the vibration and sound settings by forwarding the caller's badge, motion-sound, volume
 * and haptic state holders to AlbumsGridLambda and running the body it returns. Every value it
 * shows or edits lives in those shared holders, and this function adds nothing.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.settings.SettingsStore
import app.ui.AlbumsGridLambda

/** Vibration and sound settings (AppScreen.VIBRATION_SOUND); its body is AlbumsGridLambda kind 0. */
@Composable
fun FeedbackSettingsScreen(
    preferences: SettingsStore,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState,
    hapticEnabled: MutableState<Boolean>,
    hapticStrength: MutableIntState,
    swipeHapticsEnabled: MutableState<Boolean>,
    currentScreen: MutableState<AppScreen>
) {
    // Several arguments share a type, so a swapped pair would still compile and silently bind the
    // wrong setting.
    AlbumsGridLambda(
        preferences, showMotionBadges, playMotionSound, motionSoundVolume, hapticEnabled, hapticStrength,
        swipeHapticsEnabled, currentScreen
    ).invoke(currentComposer, 0)
}
