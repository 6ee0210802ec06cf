/*
 * Builds the settings rows from shared cards. The toggle, slider and switch rows hand their
 * arguments on to SettingCard and SliderSettingCard, the radio row is drawn here, and the value
 * slider feeds a RangeSliderCanvas. The slider turns its value into a 0..1 progress for drawing,
 * and applyDragPosition maps a touch x back into the value range. Both clamp, so input outside the
 * range stays on the track. radioOption is the entry point for Java callers that already hold a
 * composer.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.screens2.RangeSliderCanvas
import app.ui.screens2.SettingCard
import app.ui.screens2.SliderSettingCard
import kotlin.math.roundToInt

/** Rows of the display, lab and sound settings screens. */
object SettingsComponents {

    /** A switch row with a description; [isEnabled] decides whether it takes input. */
    @Composable
    fun ToggleSettingRow(
        icon: ImageVector,
        iconTint: Color,
        text: String,
        subtitle: String,
        titleColor: Color,
        descColor: Color,
        isEnabled: Boolean,
        onToggle: (Boolean) -> Unit,
        isChecked: Boolean
    ) {
        // The call is positional: descColor comes before titleColor and isChecked before onToggle,
        // with isEnabled last. Swapping two arguments of the same type still compiles and quietly
        // swaps their roles.
        SettingCard(icon, iconTint, text, subtitle, descColor, titleColor, isChecked, onToggle, isEnabled)
    }

    /** A 0..100 slider row for an Int value. */
    @Composable
    fun SliderSettingRow(
        icon: ImageVector,
        iconTint: Color,
        text: String,
        value: Int,
        titleColor: Color,
        descColor: Color,
        isEnabled: Boolean,
        valueColor: Color,
        onValueChange: (Int) -> Unit
    ) {
        // The card reports a Float. roundToInt rounds to the nearest whole number with halves
        // going up, so 42.5 reaches onValueChange as 43 and 42.4 as 42. Note that descColor goes
        // to primaryColor and titleColor to accentColor.
        SliderSettingCard(
            emoji = icon,
            color = iconTint,
            title = text,
            value = value,
            primaryColor = descColor,
            accentColor = titleColor,
            enabled = isEnabled,
            accentColorForSlider = valueColor,
            onValueChange = { onValueChange(it.roundToInt()) }
        )
    }

    /** A switch row without description; [isDestructive] draws the title in the warning colour. */
    @Composable
    @JvmStatic
    @JvmName("iconSwitchItem")
    fun iconSwitchItem(
        icon: ImageVector,
        iconColor: Color,
        title: String,
        titleColor: Color,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        isDestructive: Boolean = false
    ) {
        // Only the title colour changes with isDestructive; the icon, checked state and callback
        // pass through as given.
        SettingCard(icon, iconColor, title, if (isDestructive) AppColors.destructive else titleColor, checked, onCheckedChange)
    }

    /**
     * One radio option with title and description. Its Java callers pass the arguments in this
     * order, with the composer in the middle, so it runs the row through a composable lambda.
     */
    @JvmStatic
    fun radioOption(
        changed: Int,
        titleColor: Long,
        subtitleColor: Long,
        composer: Composer,
        title: String,
        description: String,
        onClick: () -> Unit,
        selected: Boolean
    ) {
        // The colours arrive as raw Color values packed into a Long, and toULong rebuilds the same
        // Color, so a caller's Color.White.value.toLong() comes back as white.
        val row: @Composable () -> Unit = {
            RadioOption(title, description, Color(titleColor.toULong()), Color(subtitleColor.toULong()), onClick, selected)
        }
        // A composable lambda takes the composer and a changed mask when it runs. It is therefore
        // invoked directly with the caller's composer and 0, which means no argument is known to
        // be unchanged.
        @Suppress("UNCHECKED_CAST")
        ((row as Any) as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /**
     * Tapping the row or the button calls the same onClick, so either one selects the option.
     */
    @Composable
    private fun RadioOption(
        title: String,
        description: String,
        titleColor: Color,
        subtitleColor: Color,
        onClick: () -> Unit,
        selected: Boolean
    ) {
        // clickable comes before padding, so the touch target and ripple also cover the padded
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the spacer and button.
            // This keeps the button at the row's end, and long text wraps instead of pushing the
            // button out.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = titleColor, fontSize = 16.sp)
                Text(description, color = subtitleColor, fontSize = 12.sp)
            }
            Spacer(Modifier.width(8.dp))
            // The selected colour is always the app accent; the unselected colour is the
            // description colour.
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent, unselectedColor = subtitleColor)
            )
        }
    }

    /**
     * The value slider: a track in [trackColor] filled up to [value] in [activeColor], with a ring
     * thumb in [thumbColor] of [thumbWidth]. A tap or drag sets the value in [valueRange].
     */
    @Composable
    @JvmStatic
    @JvmName("valueSlider")
    fun valueSlider(
        value: Float,
        valueRange: ClosedFloatingPointRange<Float>,
        trackColor: Color,
        activeColor: Color,
        thumbColor: Color,
        onValueChange: (Float) -> Unit,
        thumbWidth: Dp,
        trackHeight: Dp
    ) {
        // Passed to the canvas so it can convert the dp sizes to pixels.
        val density = LocalDensity.current
        val span = valueRange.endInclusive - valueRange.start
        // Position along the track: a value of 30 in 0..60 gives 0.5, and 80 is clamped to 1. An
        // empty or reversed range gives 0 instead of dividing by zero or by a negative span.
        val progress = if (span > 0f) ((value - valueRange.start) / span).coerceIn(0f, 1f) else 0f
        // The gestures start once; they call the latest callback.
        val change by rememberUpdatedState(onValueChange)
        // remember without keys keeps one lambda for the composable's lifetime, so the canvas's
        // gesture handlers get a stable reference. The lambda reads change, which
        // rememberUpdatedState refreshes on each recomposition, so it still calls the newest
        // onValueChange.
        val onChange = remember { { v: Float -> change(v) } }
        // The height is the larger of thumb and track: a 20 dp thumb over a 4 dp track gets 20 dp
        // and is not cut off.
        BoxWithConstraints(Modifier.fillMaxWidth().height(max(thumbWidth, trackHeight))) {
            // Positional, in RangeSliderCanvas's order; the two ends of the range go in as
            // separate floats.
            RangeSliderCanvas(
                density, progress, valueRange.start, valueRange.endInclusive, onChange, trackColor, activeColor,
                thumbColor, thumbWidth, trackHeight
            )
        }
    }

    /**
     * The value a tap or drag at [x] stands for: [x] on the track from [trackStart] to [trackEnd]
     * ([travelRange] px long) maps onto [rangeStart]..[rangeEnd], handed to [onValueChange].
     */
    @JvmStatic
    fun applyDragPosition(
        trackStart: Float,
        trackEnd: Float,
        travelRange: Float,
        rangeStart: Float,
        rangeEnd: Float,
        onValueChange: (Float) -> Unit,
        x: Float
    ) {
        // Example: a track from 20 to 220 px with travelRange 200 and x 120 gives (120 − 20) / 200
        // = 0.5. An x of 300 is clamped to 220 and gives 1. A travelRange of 0 gives 0, so the
        // value falls to rangeStart.
        val fraction = if (travelRange > 0f) (x.coerceIn(trackStart, trackEnd) - trackStart) / travelRange else 0f
        // Linear between the two ends: a fraction of 0.5 over 0..100 gives 50. A reversed range
        // such as 100..0 also gives 50 at the middle and runs the other way.
        onValueChange(rangeStart + fraction * (rangeEnd - rangeStart))
    }
}
