/*
 * Paints a layered glass surface behind a composable's content, using values from
 * PhysicalLiquidGlassConfig. GlassDrawLambda returns a drawWithCache block that registers
 * drawGlass through onDrawBehind, so every layer lies under the content. drawGlass paints seven
 * rectangles in a fixed order, and each one covers those before it. The order is: tint fill, white
 * edge ring, primary highlight band, top sheen, red ring, blue ring and outer glow. All ring radii
 * scale with the shorter side.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Лямбда для drawWithCache: рисует слои стекла за контентом через
 * [CacheDrawScope.onDrawBehind].
 */
internal fun GlassDrawLambda(params: PhysicalLiquidGlassConfig): CacheDrawScope.() -> DrawResult = {
    onDrawBehind { params.drawGlass(this) }
}

private fun PhysicalLiquidGlassConfig.drawGlass(drawScope: DrawScope) {
        with(drawScope) {
            val w = size.width
            val h = size.height
            val cx = w / 2f
            val cy = h / 2f
            // The radial rings use minDim, so on a wide chip they stay circles. Radial gradients
            // clamp by default, so every pixel past the radius takes the last stop's color. For
            // w=200 and h=40, the white ring's radius is 26px, and the left and right ends are
            // filled with its outermost alpha.
            val minDim = minOf(w, h)

            // Смещение бликов по вертикали, ограниченное отрезком [-1; 1]
            val driftAlongAxis = if (scrollResponseEnabled) {
                0f.coerceIn(-1f, 1f) * scrollSpecularDrift
            } else {
                0f
            }

            // This fills the whole area with the tint, and surfaceAlpha replaces whatever alpha
            // the tint carries.
            drawRect(color = Color(tintColor.toULong()).copy(alpha = surfaceAlpha), topLeft = Offset.Zero, size = Size(w, h))

            drawRect(
                brush = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.00f to Color.Transparent,
                        0.40f to Color.Transparent,
                        0.75f to Color.White.copy(alpha = edgeRefraction * 0.8f),
                        0.88f to Color.White.copy(alpha = edgeRefraction * 2.5f),
                        0.96f to Color.White.copy(alpha = edgeRefraction * 4.0f),
                        1.00f to Color.White.copy(alpha = edgeRefraction * 5.0f)
                    ),
                    center = Offset(cx, cy),
                    radius = minDim * 0.65f
                ),
                topLeft = Offset.Zero, size = Size(w, h)
            )

            // The band is centered at the fraction primarySpecularYPos of the height and is 8% of
            // h tall. For h=40 and a position of 0.2, the center is at 8px, the band is 3.2px tall
            // and it starts at 6.4px. Its width is primarySpecularWidth of w, centered
            // horizontally. For w=200 and 0.6, that is 120px starting at 40px.
            val primaryBaseY = (primarySpecularYPos + driftAlongAxis) * h
            val primaryBandHeight = h * 0.08f
            val primaryYStart = primaryBaseY - primaryBandHeight / 2f
            drawRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color.Transparent,
                        0.3f to Color.White.copy(alpha = primarySpecularIntensity * 0.4f),
                        0.5f to Color.White.copy(alpha = primarySpecularIntensity),
                        0.7f to Color.White.copy(alpha = primarySpecularIntensity * 0.4f),
                        1.0f to Color.Transparent
                    ),
                    startY = primaryYStart,
                    endY = primaryBaseY + primaryBandHeight / 2f
                ),
                topLeft = Offset(
                    (w - w * primarySpecularWidth) / 2f,
                    primaryYStart.coerceAtLeast(0f)
                ),
                size = Size(w * primarySpecularWidth, primaryBandHeight)
            )

            // The sheen's height grows with specularYBias and has a floor of 12% of h. A bias of
            // 0.5 gives 0.5h. A bias of -1 gives -0.1h, which is raised to 0.12h. The gradient
            // fades out by half that height.
            val secondaryHeight = ((specularYBias * 0.4f + 0.3f) * h).coerceAtLeast(h * 0.12f)
            drawRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color.White.copy(alpha = secondarySpecularIntensity * 0.45f),
                        0.15f to Color.White.copy(alpha = secondarySpecularIntensity * 0.20f),
                        0.3f to Color.White.copy(alpha = secondarySpecularIntensity * 0.06f),
                        0.5f to Color.Transparent,
                        1.0f to Color.Transparent
                    ),
                    startY = 0f,
                    endY = secondaryHeight
                ),
                topLeft = Offset.Zero, size = Size(w, secondaryHeight)
            )

            // The red ring fades in from 0.92 × 0.55 ≈ 0.506 of minDim. The blue ring below starts
            // from 0.90 × 0.52 = 0.468. The slightly different radii set the two colors apart at
            // the edge.
            drawRect(
                brush = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.00f to Color.Transparent,
                        0.92f to Color.Transparent,
                        0.97f to Color.Red.copy(alpha = dispersionEdge * 5f),
                        1.00f to Color.Red.copy(alpha = dispersionEdge * 9f)
                    ),
                    center = Offset(cx, cy),
                    radius = minDim * 0.55f
                ),
                topLeft = Offset.Zero, size = Size(w, h)
            )
            drawRect(
                brush = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.00f to Color.Transparent,
                        0.90f to Color.Transparent,
                        0.95f to Color.Blue.copy(alpha = dispersionEdge * 4f),
                        1.00f to Color.Blue.copy(alpha = dispersionEdge * 7f)
                    ),
                    center = Offset(cx, cy),
                    radius = minDim * 0.52f
                ),
                topLeft = Offset.Zero, size = Size(w, h)
            )

            // The glow is drawn last, so it sits on top of the colored rings. It begins at 0.82 ×
            // 0.60 = 0.492 of minDim, and its alpha is far weaker than the refraction ring's.
            drawRect(
                brush = Brush.radialGradient(
                    colorStops = arrayOf(
                        0.00f to Color.Transparent,
                        0.82f to Color.Transparent,
                        0.94f to Color.White.copy(alpha = edgeGlowIntensity * 0.1f),
                        1.00f to Color.White.copy(alpha = edgeGlowIntensity * 0.18f)
                    ),
                    center = Offset(cx, cy),
                    radius = minDim * 0.60f
                ),
                topLeft = Offset.Zero, size = Size(w, h)
            )
        }
    }
