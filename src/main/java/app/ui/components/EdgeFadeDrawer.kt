/*
 * Draws a bottom highlight strip that fades in from top to bottom and is thinned toward its left
 * and right ends. Variant 0 is the CacheDrawScope entry: it registers a variant-1 copy with the
 * same settings as the behind-content draw. Variant 1 does the drawing. The strip is painted into
 * an offscreen layer and then masked with DstIn, so the edge fade thins only the strip.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope

class EdgeFadeDrawer(private val verticalOffset: Float, private val height: Float, private val fadeSpec: PhysicalLiquidGlassConfig, private val isStart: Boolean, private val fadeWidth: Float, private val fadeAlpha: Float, private val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(variant){
            0 -> {
                val drawCacheScope = p1 as CacheDrawScope
                return drawCacheScope.onDrawBehind(EdgeFadeDrawer(verticalOffset, height, fadeSpec, isStart, fadeWidth, fadeAlpha, 1) as DrawScope.() -> Unit)
            }
            else -> {
                val drawScope = p1 as DrawScope
                val totalWidth = drawScope.size.width
                // This places the strip so it ends verticalOffset above the bottom of the drawn
                // area.
                val top = drawScope.size.height - verticalOffset - height
                val mainAlpha = fadeSpec.bottomInnerHighlightAlpha
                val fadeStartFromEdge = if (isStart) fadeWidth else 0f
                val fadeEndFromEdge = if (isStart) totalWidth - fadeWidth else totalWidth
                // The edges keep 1 - fadeAlpha of the highlight: a fadeAlpha of 1 makes them transparent, and 0
                // leaves them as the middle.
                val edgeAlpha = 1f - fadeAlpha
                // Example: width 300, fadeWidth 30 and isStart true give a range of 30 to 270, so
                // stop1 is 0.1 and stop2 is 0.9. With isStart false, stop1 is 0 and stop2 is 1, so
                // the fade collapses onto the outermost pixels.
                val stop1 = (fadeStartFromEdge / totalWidth).coerceIn(0f, 0.3f)
                val stop2 = (fadeEndFromEdge / totalWidth).coerceIn(0.7f, 1f)
                val edgeBrush = Brush.horizontalGradient(colorStops = *arrayOf(0f to Color.White.copy(alpha = edgeAlpha), stop1 to Color.White, stop2 to Color.White, 1f to Color.White.copy(alpha = edgeAlpha)))
                // The layer is bounded to the strip, so the DstIn pass below masks only this
                // strip's pixels.
                drawScope.drawContext.canvas.saveLayer(Rect(0f, top, totalWidth, top + height), Paint())
                drawScope.drawRect(brush = Brush.verticalGradient(colorStops = *arrayOf(0f to Color.Transparent, 0.5f to Color.White.copy(alpha = mainAlpha * 0.5f), 1f to Color.White.copy(alpha = mainAlpha))), topLeft = Offset(fadeStartFromEdge, top), size = Size(fadeEndFromEdge - fadeStartFromEdge, height), alpha = 1f)
                drawScope.drawRect(brush = edgeBrush, topLeft = Offset(0f, top), size = Size(totalWidth, height), blendMode = BlendMode.DstIn)
                drawScope.drawContext.canvas.restore()
                return Unit
            }
        }
    }
}
