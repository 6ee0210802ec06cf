/*
 * Draws a horizontal track and thumb on a Canvas that fills the box, and passes taps and drags to
 * gesture coroutines that report through onRangeChange. The geometry comes from the box's max
 * width and the thumb width, converted to pixels, and is handed to ProgressRingDrawer2.
 */
package app.ui.screens2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.max

@Composable
fun BoxWithConstraintsScope.RangeSliderCanvas(
    density: Density,
    progress: Float,
    rangeStart: Float,
    rangeEnd: Float,
    onRangeChange: (Float) -> Unit,
    trackColor: Color,
    activeColor: Color,
    thumbColor: Color,
    thumbWidth: Dp,
    trackHeight: Dp,
) {
    val widthPx = with(density) { maxWidth.toPx() }
    val thumbWidthPx = with(density) { thumbWidth.toPx() }
    val trackHeightPx = with(density) { trackHeight.toPx() }
    val trackStart = thumbWidthPx / 2f
    // The track is inset by half a thumb on each side. For example, a 300 px box with a 40 px
    // thumb spans 20 to 280, giving 260 px of travel.
    val trackEnd = max(trackStart, widthPx - trackStart)
    val travelRange = max(0f, trackEnd - trackStart)
    val thumbX = trackStart + progress * travelRange

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(trackStart, trackEnd, travelRange) {
                TapGestureCoroutine(this, trackStart, trackEnd, travelRange, rangeStart, rangeEnd, onRangeChange)
            }
            .pointerInput(trackStart, trackEnd, travelRange) {
                DragGestureCoroutine(this, trackStart, trackEnd, travelRange, rangeStart, rangeEnd, onRangeChange)
            },
    ) {
        ProgressRingDrawer2(
            trackHeightPx,
            trackColor,
            trackStart,
            travelRange,
            thumbX,
            activeColor,
            thumbWidthPx,
            thumbColor,
            density,
        )(this)
    }
}
