/*
 * Draws a circular progress ring: a full background circle, then a gradient arc that starts at the
 * top and runs clockwise.
 */
package app.ui.screens2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

private class ProgressRingDrawer(
    private val backgroundColor: Color,
    private val strokeWidth: Float,
    private val isIndeterminate: Boolean,
    private val rotationAngle: Float,
    private val progress: Float,
    private val gradientColors: List<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            drawArc(backgroundColor, 0f, 360f, false, style = stroke)
            // The indeterminate sweep grows from 90° at rotationAngle 0 to 360° at 1. The
            // determinate sweep maps progress 0.5 to 180°.
            val sweepAngle = if (isIndeterminate) 90f + rotationAngle * 270f else progress * 360f
            // A sweep of zero or less draws only the background circle.
            if (sweepAngle > 0f) {
                drawArc(
                    brush = Brush.sweepGradient(gradientColors),
                    startAngle = -90f,
                    sweepAngle = if (sweepAngle > 360f) 360f else sweepAngle,
                    useCenter = false,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
            }
        }
    }
}
