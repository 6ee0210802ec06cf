/*
 * Works as a graphicsLayer block that moves the layer by each base translation plus its offset and
 * scales both axes by one factor about the layer's center, so scaling leaves that center point in
 * place.
 */
package app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerTransform(
    private val translationX: Float,
    private val offsetX: Float,
    private val translationY: Float,
    private val offsetY: Float,
    private val scale: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationX = translationX + offsetX
        layer.translationY = translationY + offsetY
        layer.scaleX = scale
        layer.scaleY = scale
        layer.transformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = 0.5f)
    }
}
