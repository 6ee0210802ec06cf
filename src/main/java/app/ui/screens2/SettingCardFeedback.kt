/*
 * Builds the vibration and sound screen on SettingsPage from two groups. The vibration group is
 * VibrationTab, which gets the haptic settings and callbacks. The sound group is
 * VolumeSettingsContent, which gets the Live sound switch and volume. Values come in as arguments
 * and changes go out through the callbacks, so the screen holds no state of its own.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.theme.DarkThemeLocal
import app.ui.components.VibrationTab
import kotlin.math.roundToInt

/** Vibration and sound: haptics on/off and strength, swipe haptics, Live sound and its volume. */
@Composable
@JvmName("settingsItem")
fun settingsItem(
    background: Color,
    surface: Color,
    contentColor: Color,
    mutedColor: Color,
    sliderColor: Color,
    showMotionBadges: Boolean,
    playMotionSound: Boolean,
    motionSoundVolume: Int,
    hapticEnabled: Boolean,
    hapticStrength: Int,
    swipeHapticsEnabled: Boolean,
    onPlayMotionSoundChange: (Boolean) -> Unit,
    onMotionSoundVolumeChange: (Int) -> Unit,
    onHapticEnabledChange: (Boolean) -> Unit,
    onHapticStrengthChange: (Int) -> Unit,
    onSwipeHapticsChange: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    // Back slot 22 goes straight to ComposeSlot for the back icon.
    SettingsPage("振动与声音", background, contentColor, 22, onBack) {
        SettingsGroup(surface, "振动", mutedColor) {
            // VibrationTab reports strength as a Float, and it is rounded to the nearest Int. A
            // tie rounds up, so 2.5 is stored as 3.
            VibrationTab(
                primaryColor = mutedColor,
                accentColor = contentColor,
                isDarkMode = dark,
                vibrationEnabled = hapticEnabled,
                onVibrationChange = onHapticEnabledChange,
                vibrationIntensity = hapticStrength,
                onVibrationIntensityChange = { onHapticStrengthChange(it.roundToInt()) },
                swipeVibrationEnabled = swipeHapticsEnabled,
                onSwipeVibrationChange = onSwipeHapticsChange,
                context = context
            )
        }
        SettingsGroup(surface, "声音", mutedColor) {
            // The arguments go by name, not by meaning. switchEnabled follows showMotionBadges,
            // onVolumeChange receives the play-sound toggle, showDivider receives the dark flag,
            // and onVolumeShuffleChange receives the volume callback.
            VolumeSettingsContent(
                titleColor = contentColor,
                subtitleColor = mutedColor,
                switchEnabled = showMotionBadges,
                onVolumeChange = onPlayMotionSoundChange,
                isEnabled = playMotionSound,
                showDivider = dark,
                volumeValue = motionSoundVolume,
                onVolumeShuffleChange = onMotionSoundVolumeChange
            )
        }
    }
}
