/*
 * Draws a white rim-light gradient behind a component, peaking at config.topRimLightAlpha and
 * fading downwards; right-to-left layouts also get a horizontal band that fades toward both side
 * edges.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Gradients span the given height rather than the drawn area's height, while widths follow
 * size.width.
 */
internal fun Modifier.shimmerEffect(
config: PhysicalLiquidGlassConfig,
isRtl: Boolean,
edgeInset: Float,
edgeFade: Float,
height: Float
): Modifier = this.drawWithCache {
    onDrawBehind {
        val width = size.width
        // Peak alpha; every stop below is a fraction of it or transparent.
        val xStart = config.topRimLightAlpha

        if (isRtl) {
            val endX = width - edgeInset
            // The outer ends of the rim fade towards this alpha
            val alphaEdge = (1f - edgeFade) * xStart

            // Edge alpha example: edgeFade 0.4 with a peak of 0.5 gives 0.3 at both ends.
            drawRect(
                brush = Brush.horizontalGradient(
                    0.0f to Color.White.copy(alpha = alphaEdge),
                    (edgeInset / width).coerceIn(0f, 0.25f) to Color.White.copy(alpha = xStart),
                    (endX / width).coerceIn(0.75f, 1f) to Color.White.copy(alpha = xStart),
                    1.0f to Color.White.copy(alpha = alphaEdge)
                ),
                topLeft = Offset.Zero,
                size = Size(width, height)
            )
            // Inset by edgeInset on both sides, so its width is the full width minus twice
            // edgeInset, e.g. 360 for width 400 and inset 20.
            drawRect(
                brush = Brush.verticalGradient(
                    0.0f to Color.White.copy(alpha = 0.6f * xStart),
                    0.4f to Color.White.copy(alpha = xStart * 0.25f),
                    1.0f to Color.Transparent,
                    startY = 0f,
                    endY = height
                ),
                topLeft = Offset(edgeInset, 0f),
                size = Size(endX - edgeInset, height)
            )
        } else {
            // Without RTL, a single full-width top-down fade is drawn.
            drawRect(
                brush = Brush.verticalGradient(
                    0.0f to Color.White.copy(alpha = xStart),
                    0.3f to Color.White.copy(alpha = xStart * 0.5f),
                    0.65f to Color.White.copy(alpha = xStart * 0.18f),
                    1.0f to Color.Transparent,
                    startY = 0f,
                    endY = height
                ),
                topLeft = Offset.Zero,
                size = Size(width, height)
            )
        }
    }
}
