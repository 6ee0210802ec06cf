/*
 * Paints the given shader brush over the node's full bounds, behind its content, at the config's
 * noiseAlpha opacity; drawWithCache reuses the draw setup until the size or the state it reads
 * changes.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ShaderBrush

internal fun Modifier.BrushBackgroundDraw(
    backgroundBrush: ShaderBrush,
    style: PhysicalLiquidGlassConfig
): Modifier {
    return this.drawWithCache {
        onDrawBehind {
            // 绘制背景Brush
            drawRect(
                brush = backgroundBrush,
                alpha = style.noiseAlpha
            )
        }
    }
}
