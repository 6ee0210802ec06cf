/*
 * Implements the function type (GraphicsLayerScope) -> Unit, so an instance can serve as a layer
 * block. Each call copies the current values of the translation and alpha Animatables into the
 * layer. The mode chooses whether the layer is also shrunk and tilted.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * 按模式更新图形层的变换。
 */
private class GraphicsLayerUpdater(
    private val translationX: Animatable<Float, AnimationVector1D>,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (mode) {
            // Mode 0 scales the layer to 88% and rotates it −5 degrees about its centre, on top of
            // the translation and alpha.
            0 -> {
                graphicsLayer.transformOrigin = TransformOrigin.Center
                graphicsLayer.scaleX = 0.88f
                graphicsLayer.scaleY = 0.88f
                graphicsLayer.translationX = translationX.value
                graphicsLayer.rotationZ = -5f
                graphicsLayer.alpha = alpha.value
            }
            // In mode 1 and every other mode, only the translation and alpha are applied, around
            // the centre.
            1 -> {
                graphicsLayer.transformOrigin = TransformOrigin.Center
                graphicsLayer.translationX = translationX.value
                graphicsLayer.alpha = alpha.value
            }
            else -> {
                graphicsLayer.transformOrigin = TransformOrigin.Center
                graphicsLayer.translationX = translationX.value
                graphicsLayer.alpha = alpha.value
            }
        }
    }
}
