/*
 * Paints edge bands at the top and bottom of a drawing area, each a left-to-right gradient whose
 * outer 15% on each side fades as progress rises. The class is itself a DrawScope function, so an
 * instance holds every size, color and alpha and can be passed wherever a draw lambda is expected;
 * nothing is kept between calls. Bands are drawn bottom glow, crisp bottom band, secondary top
 * band, then white top band, so later ones cover earlier ones where they overlap.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.floor

class EdgeGlowDrawer(
    enabled: Boolean,
    fraction: Float,
    private val settings: BorderStyle,
    private val progress: Float,
    private val bottomOffset: Float,
    private val bandHeight: Float,
    private val primaryGlowColor: Color,
    private val secondaryGlowColor: Color,
    private val topEdgeOffsetPx: Float,
    private val topBandHeight: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val w = drawScope.size.width
        val h = drawScope.size.height
        // At progress 0 the gradient ends match the middle; at progress 1 the end stops become
        // fully transparent.
        val glowFadeProgress = 1f - progress

        // Example: bottomGlowAlpha 0.4 and progress 0.25 give 0.3 at both ends and 0.4 from 15% to
        // 85% of the width.
        val bottomAlphaStart = settings.bottomGlowAlpha * glowFadeProgress
        val bottomBrush = Brush.horizontalGradient(
            colorStops = *arrayOf(
                0.0f to Color.White.copy(alpha = bottomAlphaStart),
                0.15f to Color.White.copy(alpha = settings.bottomGlowAlpha),
                0.85f to Color.White.copy(alpha = settings.bottomGlowAlpha),
                1.0f to Color.White.copy(alpha = bottomAlphaStart)
            )
        )

        val separatorY = h - bottomOffset
        // The white glow sits directly above the separator; e.g. height 800, bottomOffset 48 and
        // bandHeight 12 put it from row 740 to row 752.
        val glowY = separatorY - bandHeight
        drawScope.drawRect(
            brush = bottomBrush,
            topLeft = Offset(0f, glowY),
            size = Size(w, bandHeight)
        )

        // Snaps to the middle of the separator's pixel row, e.g. 751.7 becomes 751.5, and the band
        // below runs bottomOffset pixels down from there.
        val crispY = floor(separatorY) + 0.5f

        val crispColorBrush = Brush.horizontalGradient(
            colorStops = *arrayOf(
                0.0f to primaryGlowColor.copy(alpha = primaryGlowColor.alpha * glowFadeProgress),
                0.15f to primaryGlowColor,
                0.85f to primaryGlowColor,
                1.0f to primaryGlowColor.copy(alpha = primaryGlowColor.alpha * glowFadeProgress)
            )
        )

        drawScope.drawRect(
            brush = crispColorBrush,
            topLeft = Offset(0f, crispY),
            size = Size(w, bottomOffset)
        )

        // End stops take their alpha from settings.secondaryGlowAlpha, while the middle stops keep
        // secondaryGlowColor's own alpha.
        val darkPurpleBrush = Brush.horizontalGradient(
            colorStops = *arrayOf(
                0.0f to secondaryGlowColor.copy(alpha = settings.secondaryGlowAlpha * glowFadeProgress),
                0.15f to secondaryGlowColor,
                0.85f to secondaryGlowColor,
                1.0f to secondaryGlowColor.copy(alpha = settings.secondaryGlowAlpha * glowFadeProgress)
            )
        )
        drawScope.drawRect(
            brush = darkPurpleBrush,
            topLeft = Offset(0f, topEdgeOffsetPx),
            size = Size(w, topBandHeight)
        )

        val topSeparatorAlphaStart = settings.topSeparatorAlpha * glowFadeProgress

        val topSeparatorBrush = Brush.horizontalGradient(
            colorStops = *arrayOf(
                0.0f to Color.White.copy(alpha = topSeparatorAlphaStart),
                0.15f to Color.White.copy(alpha = settings.topSeparatorAlpha),
                0.85f to Color.White.copy(alpha = settings.topSeparatorAlpha),
                1.0f to Color.White.copy(alpha = topSeparatorAlphaStart)
            )
        )

        // Covers the strip from the top edge down to topEdgeOffsetPx, where the secondary band
        // begins.
        drawScope.drawRect(
            brush = topSeparatorBrush,
            topLeft = Offset(0f, 0f),
            size = Size(w, topEdgeOffsetPx)
        )
    }
}
