/*
 * Callback for a draw-with-cache modifier that, on each cache build, registers an EdgeGlowDrawer
 * as the draw-behind step. The two colors arrive as Long and are read back as packed Compose Color
 * bits via toULong.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color

class ShadowCacheDrawer(
    val visible: Boolean, val radius: Float, val owner: PhysicalLiquidGlassConfig,
    val inset: Float, val stroke: Float, val cornerRadius: Float,
    val colorA: Long, val colorB: Long, val blurRadius: Float, val spread: Float
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cache: CacheDrawScope): DrawResult = cache.onDrawBehind(
        EdgeGlowDrawer(visible, radius, owner, inset, stroke, cornerRadius, Color(colorA.toULong()), Color(colorB.toULong()), blurRadius, spread)
    )
}
