/*
 * Applies animated scale, horizontal offset and alpha to a graphics layer around its center,
 * reading the Animatable values each time the layer block runs. It also adds a drag-based tilt,
 * and index decides which offsets produce that tilt.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class AnimatedGraphicsLayerBlock(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val maxOffset: Float,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val index: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsCfg: GraphicsLayerScope) {
        graphicsCfg.transformOrigin = TransformOrigin.Center
        graphicsCfg.scaleX = scaleAnimatable.value
        graphicsCfg.scaleY = scaleAnimatable.value
        graphicsCfg.translationX = offsetAnimatable.value
        graphicsCfg.alpha = alphaAnimatable.value

        // Tilt up to 5 degrees depending on how far the card has been dragged
        if (index == 0) {
            // For index 0 the tilt fades out as the offset rises from -maxOffset to 0: with
            // maxOffset 100 and offset -50, prog is 0.5 and rotation is -2.5°.
            val prog = ((offsetAnimatable.value + maxOffset) / maxOffset).coerceIn(0f, 1f)
            graphicsCfg.rotationZ = -5f * (1f - prog)
        } else {
            // Other indices tilt only for negative offsets: offset -50 with maxOffset 100 gives
            // -2.5°, and any positive offset clamps prog to 0, giving 0°.
            val prog = (-offsetAnimatable.value / maxOffset).coerceIn(0f, 1f)
            graphicsCfg.rotationZ = -5f * prog
        }
    }
}
