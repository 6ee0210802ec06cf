/*
 * Draws a horizontal progress bar centred vertically in the draw area. It draws a rounded track,
 * then a filled segment from startX to progressX in progressColor. At progressX it draws a knob: a
 * filled circle topped by a slightly smaller indicatorColor circle, which leaves a ring.
 */
package app.ui.screens2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class ProgressRingDrawer2(
    private val barHeight: Float,
    private val trackColor: androidx.compose.ui.graphics.Color,
    private val startX: Float,
    private val totalWidth: Float,
    private val progressX: Float,
    private val progressColor: androidx.compose.ui.graphics.Color,
    private val ringSize: Float,
    private val indicatorColor: androidx.compose.ui.graphics.Color,
    private val density: androidx.compose.ui.unit.Density
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val centerY = scope.size.height / 2f
        // Centres the bar: a height of 40 with barHeight 8 gives centerY 20 and top 16.
        val top = centerY - barHeight / 2f
        scope.drawRoundRect(trackColor, Offset(startX, top), Size(totalWidth, barHeight), CornerRadius(barHeight / 2f))
        val px = progressX
        val barColor = progressColor
        // Skipped when progressX is at or left of startX, so no zero or negative-width segment is
        // drawn.
        if (px > startX) {
            scope.drawRoundRect(barColor, Offset(startX, top), Size(px - startX, barHeight), CornerRadius(barHeight / 2f))
        }
        val circleR = ringSize / 2f
        scope.drawCircle(barColor, circleR, Offset(px, centerY))
        // The inner radius is 2dp less, which leaves a 2dp ring in progressColor. For example,
        // ringSize 20px at density 2 gives radii of 10 and 6.
        scope.drawCircle(indicatorColor, circleR - with(density) { 2.dp.toPx() }, Offset(px, centerY))
    }
}
