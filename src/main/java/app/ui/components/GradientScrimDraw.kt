/*
 * Builds a cached drawing step that darkens the bottom strip of a node with a vertical gradient,
 * handing it to DrawBehindStrip together with the owner's config.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private class GradientScrimDraw(
    private val selector: Int,
    private val owner: PhysicalLiquidGlassConfig,
    private val gradientOffset: Float
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(p: CacheDrawScope): DrawResult {
        // With height 400 and gradientOffset 100, the gradient spans y 300 to 400, stays clear
        // until y 360, then ramps to black at innerShadowAlpha.
        val gradientBrush = Brush.verticalGradient(
            0.0f to Color.Transparent,
            0.6f to Color.Transparent,
            1.0f to Color.Black.copy(alpha = owner.innerShadowAlpha),
            startY = p.size.height - gradientOffset,
            endY = p.size.height
        )
        val kind = if (selector == 0) 1 else 0
        return p.onDrawBehind(
            DrawBehindStrip(
                kind = kind,
                owner = owner,
                brush = gradientBrush,
                height = gradientOffset,
            )
        )
    }
}
