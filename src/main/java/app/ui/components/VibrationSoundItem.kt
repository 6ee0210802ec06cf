/*
 * Builds a vertical settings column for vibration: a master toggle, an intensity slider and a
 * toggle for swipe vibration. All values and callbacks come from the caller, so this composable
 * holds no settings state of its own. The master toggle's value is also passed as the enabled flag
 * of the slider and of the swipe toggle, which ties both to it. The slider's finish callback fires
 * a short one-shot pulse on the device vibrator as a preview.
 */
package app.ui.components

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.SwipeRight
import androidx.compose.material.icons.outlined.Vibration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens2.SettingCard
import app.ui.screens2.SettingDivider
import app.ui.screens2.SliderSettingCard

@Composable
fun VibrationTab(
    primaryColor: Color,
    accentColor: Color,
    isDarkMode: Boolean,
    vibrationEnabled: Boolean,
    onVibrationChange: (Boolean) -> Unit,
    vibrationIntensity: Int,
    onVibrationIntensityChange: (Float) -> Unit,
    swipeVibrationEnabled: Boolean,
    onSwipeVibrationChange: (Boolean) -> Unit,
    context: Context
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SettingCard(
            emoji = Icons.Outlined.Vibration,
            color = Color(0xFFFF9F0A),
            title = "启用振动",
            desc = "触觉反馈让操作更有感觉",
            primaryColor = primaryColor,
            accentColor = accentColor,
            checked = vibrationEnabled,
            onCheckedChange = onVibrationChange
        )
        SettingDivider(isDarkMode)
        // The intensity arrives as an Int while the change callback takes a Float, so any
        // conversion between them is up to the caller. The finish callback is wrapped in remember
        // keyed on context, so the card gets the same lambda instance across recompositions and a
        // new one only when the context changes.
        SliderSettingCard(
            emoji = Icons.Outlined.Speed,
            color = Color(0xFFFF9F0A),
            title = "振动强度",
            value = vibrationIntensity,
            primaryColor = primaryColor,
            accentColor = accentColor,
            enabled = vibrationEnabled,
            accentColorForSlider = Color(0xFFFF9F0A),
            onValueChange = onVibrationIntensityChange,
            showValue = true,
            steps = 5,
            onValueChangeFinished = remember(context) {
                { _: Float ->
                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // The pulse lasts 30 ms at the device's default amplitude, not at the chosen
                    // intensity. Any exception from vibrate is swallowed, so a failed preview
                    // leaves the settings screen working.
                    try {
                        @Suppress("MagicNumber")
                        v.vibrate(
                            VibrationEffect.createOneShot(
                                30,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    } catch (_: Exception) {
                        /* 振动反馈失败不影响功能 */
                    }
                }
            }
        )
        SettingDivider(isDarkMode)
        // Like the slider, this toggle is disabled when the master toggle is off. Its checked
        // state still comes from swipeVibrationEnabled, so the stored swipe choice is shown
        // unchanged while it is disabled.
        SettingCard(
            emoji = Icons.Outlined.SwipeRight,
            color = Color(0xFFFF6B35),
            title = "滑动卡片振动",
            desc = "滑动卡片时产生振动反馈",
            primaryColor = primaryColor,
            accentColor = accentColor,
            checked = swipeVibrationEnabled,
            onCheckedChange = onSwipeVibrationChange,
            enabled = vibrationEnabled
        )
    }
}
