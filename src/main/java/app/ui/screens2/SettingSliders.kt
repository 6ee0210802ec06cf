/*
 * Holds the bar slider that the settings rows use. BarSlider turns the value into a 0..1 fill
 * fraction and wraps its callbacks so that gestures set up once still reach the latest ones. It
 * then hands everything to RangeSliderContent inside a BoxWithConstraints, where the track width
 * is known. dragGestureSection maps a touch x back into the range, and ProgressBarDrawer paints
 * the track and the fill.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The settings' bar slider (RangeSliderContent) and the pieces its gestures and drawing call.

/**
 * The value a drag or tap at [x] on a track [width] px wide stands for in [rangeStart]..[rangeEnd],
 * handed to [onValueChange] while [enabled].
 */
fun dragGestureSection(rangeStart: Float, rangeEnd: Float, width: Float, x: Float, enabled: Boolean, onValueChange: (Float) -> Unit) {
    // The width check avoids dividing by zero before layout has given the track a size. A disabled
    // slider ignores touches.
    if (enabled && width > 0f) {
        // For a range of 0..10 on a 200 px track, x = 50 gives 0.25 × 10 = 2.5. x = -20 clamps to
        // 0, and x = 300 clamps to 10. No step rounding happens here.
        onValueChange(rangeStart + (x / width).coerceIn(0f, 1f) * (rangeEnd - rangeStart))
    }
}

/**
 * A bar slider: the track in [trackColor] filled up to [value] in [fillColor]. A tap or a drag sets the value
 * (rounded to [step] when it is above 0); [onValueChangeFinished] runs when the finger lets go. While not
 * [enabled] the bar only shows the value.
 */
@Composable
internal fun BarSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    step: Float,
    trackColor: Color,
    fillColor: Color,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    trackHeight: Dp = 8.dp,
) {
    val density = LocalDensity.current
    val span = valueRange.endInclusive - valueRange.start
    // For a range of 0.5..2 and a value of 1.25, the fraction is 0.75 / 1.5 = 0.5. A zero or
    // inverted span gives 0, which leaves the bar empty.
    val fraction = if (span > 0f) ((value - valueRange.start) / span).coerceIn(0f, 1f) else 0f
    // The gestures start once; they call the latest callbacks.
    val change by rememberUpdatedState(if (enabled) onValueChange else { _ -> })
    val finish by rememberUpdatedState(if (enabled) onValueChangeFinished else { -> })
    // These lambdas are remembered without keys, so they keep the same identity while reading the
    // delegated state at call time.
    val onChange = remember { { v: Float -> change(v) } }
    val onFinish = remember { { finish() } }
    val content = RangeSliderContent(density, fraction, trackHeight, valueRange, step, onChange, onFinish, trackColor, fillColor)
    BoxWithConstraints(Modifier.fillMaxWidth().height(trackHeight)) { content.invoke(this) }
}

/** Draws the bar: the whole track of [height], then its first [bounds] px filled. */
internal class ProgressBarDrawer(
    private val trackColor: Color,
    private val height: Float,
    private val cornerRadius: Float,
    private val bounds: Float,
    private val fillColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The bar is centred vertically: in a 24 px box, an 8 px bar gets top = 8.
        val top = (scope.size.height - height) / 2f
        scope.drawRoundRect(trackColor, Offset(0f, top), Size(scope.size.width, height), CornerRadius(cornerRadius))
        // At a zero fill only the track is drawn.
        if (bounds > 0f) {
            scope.drawRoundRect(fillColor, Offset(0f, top), Size(bounds, height), CornerRadius(cornerRadius))
        }
    }
}
