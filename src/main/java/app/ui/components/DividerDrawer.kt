/*
 * Draws a horizontal glass divider line inside a DrawScope, with padding taken in from both sides.
 * DividerDrawer is itself a draw function, so a caller can hand it straight to a drawing modifier.
 * Each call reads its dimensions from the scope and converts the config's dp values to pixels with
 * the stored density. It then draws one of four ways, set by whether a fade applies and whether
 * emboss is on. The plain line uses alpha, while the two emboss lines scale their own alphas by
 * opacity.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import kotlin.math.floor

/**
 * Draws a glass divider with an optional horizontal fade
 * and an optional emboss (a white line above a line in the base color).
 */
class DividerDrawer(
    val density: Density,
    val spec: GlassDividerConfig,
    val alpha: Float,
    val opacity: Float,
    val strokeWidth: Float
) : (DrawScope) -> Unit {
    /**
     * Runs on every draw pass, so all pixel sizes are worked out again from the current size and
     * density rather than cached.
     */
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        val paddingPx = with(density) { spec.horizontalPadding.toPx() }
        val x1 = paddingPx
        val x2 = w - paddingPx
        val lineW = x2 - x1
        // When the padding on both sides uses up the whole width, nothing is drawn. For example, a
        // 20 px width with 10 px padding gives lineW = 0.
        if (lineW <= 0f) return
        val fadePx = with(density) { spec.fadeLength.toPx() }
        // The alpha argument replaces the base color's own alpha. It is used only by the single
        // centre line; the emboss lines take their alpha from the config times opacity.
        val color = spec.baseColor.copy(alpha = alpha)
        val embossGapPx = with(density) { spec.embossSpacing.toPx() }
        // Puts the line's centre on a half-pixel, so a one-pixel stroke fills a single pixel row
        // rather than blurring across two. For example, h = 10 gives 5.5 and h = 9 gives 4.5.
        val centerY = floor(h / 2f) + 0.5f

        // Mutually exclusive: when embossEnabled, draw only 2 emboss lines; else draw 1 center line
        if (spec.fadeEnabled && fadePx > 0f) {
            // The fade length as a share of the line length, capped at 0.3 so the stops stay in
            // ascending order (fraction ≤ 0.3 < 0.7 ≤ s). For example, 24 px on a 200 px line
            // gives 0.12 and s = 0.88, while 24 px on a 40 px line gives 0.6, clamped to 0.3.
            val fraction = (fadePx / lineW).coerceIn(0f, 0.3f)
            val s = 1f - fraction
            if (spec.embossEnabled) {
                val lightCol = Color.White.copy(alpha = spec.embossLightAlpha * opacity)
                val darkCol = spec.baseColor.copy(alpha = spec.embossDarkAlpha * opacity)
                // The emboss pair is anchored to the top of the area, not to centerY. The light
                // line's top edge sits at y = 0 and the dark line sits one stroke plus the gap
                // below it. For example, stroke 1 and gap 1 give y1 = 0.5 and y2 = 2.5.
                val y1 = strokeWidth / 2f
                val y2 = strokeWidth + embossGapPx + strokeWidth / 2f
                // The colour is transparent at both ends and full strength between fraction and s.
                // Because startX and endX match the line's ends, the stops map onto the drawn span
                // itself.
                val brushLight = Brush.horizontalGradient(
                    colorStops = arrayOf(
                        0f to lightCol.copy(alpha = 0f),
                        fraction to lightCol,
                        s to lightCol,
                        1f to lightCol.copy(alpha = 0f)
                    ), startX = x1, endX = x2
                )
                val brushDark = Brush.horizontalGradient(
                    colorStops = arrayOf(
                        0f to darkCol.copy(alpha = 0f),
                        fraction to darkCol,
                        s to darkCol,
                        1f to darkCol.copy(alpha = 0f)
                    ), startX = x1, endX = x2
                )
                // The round caps reach half a stroke past x1 and x2, outside the gradient's range,
                // where the default clamp mode uses the transparent end colour.
                scope.drawLine(
                    brush = brushLight,
                    start = Offset(x1, y1),
                    end = Offset(x2, y1),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
                scope.drawLine(
                    brush = brushDark,
                    start = Offset(x1, y2),
                    end = Offset(x2, y2),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
            } else {
                val brush = Brush.horizontalGradient(
                    colorStops = arrayOf(
                        0f to color.copy(alpha = 0f),
                        fraction to color,
                        s to color,
                        1f to color.copy(alpha = 0f)
                    ), startX = x1, endX = x2
                )
                scope.drawLine(
                    brush = brush,
                    start = Offset(x1, centerY),
                    end = Offset(x2, centerY),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
            }
        } else {
            // With no fade, the same geometry is drawn in solid colours, so the line is fully
            // visible right out to its padded ends.
            if (spec.embossEnabled) {
                val lightCol = Color.White.copy(alpha = spec.embossLightAlpha * opacity)
                val darkCol = spec.baseColor.copy(alpha = spec.embossDarkAlpha * opacity)
                val y1 = strokeWidth / 2f
                val y2 = strokeWidth + embossGapPx + strokeWidth / 2f
                scope.drawLine(
                    color = lightCol,
                    start = Offset(x1, y1),
                    end = Offset(x2, y1),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
                scope.drawLine(
                    color = darkCol,
                    start = Offset(x1, y2),
                    end = Offset(x2, y2),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
            } else {
                scope.drawLine(
                    color = color,
                    start = Offset(x1, centerY),
                    end = Offset(x2, centerY),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
            }
        }
    }
}
