/*
 * Sets a graphics layer's alpha from one Animatable. Depending on index, it then uses the other
 * two either as offset and rotation or as uniform scale and offset.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerBlock3(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val translationAnimatable: Animatable<Float, AnimationVector1D>,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val index: Int
) : Function1<GraphicsLayerScope, Unit> {

    override operator fun invoke(cfg: GraphicsLayerScope) {
        cfg.transformOrigin = TransformOrigin.Center
        cfg.alpha = alphaAnimatable.value
        // Scale is never written on this branch, so the layer keeps whatever scale it has by
        // default.
        if (index == 0) {
            // Here the first animatable drives the offset and the second the rotation
            cfg.translationX = scaleAnimatable.value
            cfg.rotationZ = translationAnimatable.value
        } else {
            cfg.scaleX = scaleAnimatable.value
            cfg.scaleY = scaleAnimatable.value
            cfg.translationX = translationAnimatable.value
            // Every index other than 0 keeps a fixed 5° tilt instead of an animated one.
            cfg.rotationZ = 5f
        }
    }
}
