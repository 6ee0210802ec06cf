/*
 * Sets an equal X and Y scale and a translation on a graphics layer, with the pivot at the layer's
 * centre.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerBlock2(
    val scale: Float,
    val offset: Offset,
    val kind: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = this.scale
        scope.scaleY = this.scale
        scope.translationX = this.offset.x
        scope.translationY = this.offset.y
        // The pivot at (0.5, 0.5) means a scale of 2 grows the layer equally in every direction
        // around its middle, rather than from its corner.
        scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
    }
}
