/*
 * Draw callback that fills a full-width strip of the given height along the bottom edge with the
 * brush, only while the owner's innerShadowAlpha is positive.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindStrip(val owner: PhysicalLiquidGlassConfig, val brush: Brush, val height: Float, val kind: Int) : (DrawScope) -> Unit {
	override fun invoke(scope: DrawScope) {
		val h = scope.size.height
		when (kind) {
			0 -> {
				// With h 100 and height 12 the strip covers y 88 to 100.
				if (owner.innerShadowAlpha > 0f) scope.drawRect(brush, topLeft = Offset(0f, h - height), size = Size(scope.size.width, height))
			}

			else -> {
				if (owner.innerShadowAlpha > 0f) scope.drawRect(brush, topLeft = Offset(0f, h - height), size = Size(scope.size.width, height))
			}
		}
    }
}
