/*
 * Draw callback for a circular progress ring made of three layers: a full track circle, a
 * clockwise arc starting at the top whose sweep is progress times 360 degrees, and a filled centre
 * dot scaled by the highlight value. Both states are read inside the draw call, so the draw phase
 * observes their changes.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ProgressRingDrawer(
    private val sizeDp: Dp,
    private val strokeWidthDp: Dp,
    private val trackColor: Color,
    private val progressColor: Color,
    private val progressState: State<Float>,
    private val highlightState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val sizePx = with(scope) { sizeDp.toPx() }
        val strokePx = with(scope) { strokeWidthDp.toPx() }
        // Removing one stroke width keeps the stroke inside sizeDp. For example, size 40px with
        // stroke 4px gives diameter 36 and radius 18. The arc box then runs from 2 to 38, centred
        // at 20.
        val diameter = sizePx - strokePx
        val radius = diameter / 2f

        // 背景轨道
        scope.drawCircle(
            color = trackColor,
            radius = radius,
            style = Stroke(width = strokePx)
        )

        // 进度条
        if (progressState.value > 0f) {
            // The arc is skipped at zero or below. A progress of 0.25 sweeps 90 degrees, from -90
            // (12 o'clock) to 0 (3 o'clock).
            scope.drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = progressState.value * 360f,
                useCenter = false,
                topLeft = Offset(strokePx / 2f, strokePx / 2f),
                size = Size(diameter, diameter),
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )
        }

        // 高亮实心圆，半径随高亮值缩放
        if (highlightState.value > 0f) {
            // At highlight 1 the dot reaches half the ring radius. For example, radius 18 with
            // highlight 0.5 gives a dot radius of 4.5.
            scope.drawCircle(
                color = progressColor,
                radius = highlightState.value * radius * 0.5f
            )
        }
    }
}
