/*
 * Draws a band of the given height across the full width at the bottom of the draw area. The band
 * is either solid or a gradient that fades toward both ends. In mode 0 the object takes a
 * CacheDrawScope and registers an onDrawBehind block. That block builds a mode 1 copy and calls it
 * with the DrawScope, which does the drawing.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.floor

/**
 * 在底部绘制一条线：mode 0 用于 drawWithCache 注册绘制，mode 1 执行实际绘制。
 */
class EdgeShadowDrawer(
    private val height: Float,
    private val useGradient: Boolean,
    private val fadeWidth: Float,
    private val color: Color,
    private val alphaFactor: Float,
    private val mode: Int = 0,
) : (Any) -> Any {

    override fun invoke(obj: Any): Any = when (mode) {
        0 -> (obj as CacheDrawScope).onDrawBehind {
            EdgeShadowDrawer(height, useGradient, fadeWidth, color, alphaFactor, 1)(this)
        }
        else -> {
            val scope = obj as DrawScope
            val width = scope.size.width
            val bandHeight = scope.size.height
            // The top edge is a whole pixel plus one half. For a draw area 100.7 tall and a height
            // of 2, floor(98.7) gives 98, so the band spans 98.5 to 100.5.
            val y = floor((bandHeight - height).toDouble()).toFloat() + 0.5f
            if (useGradient) {
                // An alphaFactor of 1 makes the ends fully transparent, and 0 gives no fade at
                // all.
                val transparent = color.copy(alpha = color.alpha * (1.0f - alphaFactor))
                // With a width of 400 and fadeWidth 40, the stops are 0.1 and 0.9. Each fade is
                // capped at a quarter of the width.
                val leftEdge = (fadeWidth / width).coerceIn(0.0f, 0.25f)
                val rightEdge = ((width - fadeWidth) / width).coerceIn(0.75f, 1.0f)
                scope.drawRect(
                    brush = Brush.horizontalGradient(
                        0.0f to transparent,
                        leftEdge to color,
                        rightEdge to color,
                        1.0f to transparent,
                    ),
                    topLeft = Offset(0.0f, y),
                    size = Size(width, height),
                )
            } else {
                scope.drawRect(
                    color = color,
                    topLeft = Offset(0.0f, y),
                    size = Size(width, height),
                )
            }
        }
    }
}
