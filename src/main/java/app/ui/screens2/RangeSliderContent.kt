/*
 * Composable content for a BoxWithConstraints that draws a rounded track on a Canvas and attaches
 * tap and drag handlers to it. It converts the box's maximum width and the track height from dp to
 * pixels with the given density. Both handlers get the same width, value range, steps and
 * callbacks.
 */
package app.ui.screens2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.ui.ColumnContent

internal class RangeSliderContent(
    private val dp: Density,
    private val clipEnd: Float,
    private val trackHeight: Dp,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Float,
    private val onValueChange: (Float) -> Unit,
    private val onClearFilters: () -> Unit,
    private val trackBackgroundColor: Color,
    private val trackColor: Color,
) : ColumnContent<BoxWithConstraintsScope> {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val width = dp.run { scope.maxWidth.toPx() }
        val height = dp.run { trackHeight.toPx() }
        // Half the height gives fully rounded ends, matching the clip shape.
        val cornerRadius = height / 2f
        // For example, clipEnd 0.25 on a 400 px wide box gives 100 px, which is passed to the
        // drawer.
        val bounds = width * clipEnd
        Canvas(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(trackHeight / 2))
                .pointerInput(width) { TapGestureHandler(onClearFilters, width, valueRange, steps, onValueChange) }
                .pointerInput(width) { DragGestureHandler3(onClearFilters, width, valueRange, steps, onValueChange) },
            onDraw = remember(trackBackgroundColor, height, cornerRadius, bounds, trackColor) { ProgressBarDrawer(trackBackgroundColor, height, cornerRadius, bounds, trackColor) }
        )
    }
}
