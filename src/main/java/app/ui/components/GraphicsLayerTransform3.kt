/*
 * Copies the current values of five float Animatables into a graphics layer each time the layer
 * block runs: X and Y translation, Z rotation, alpha and one scale used for both axes. The values
 * are read inside the block, so the layer picks up new values as the animations change them.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerTransform3(private val translationX: Animatable<Float, AnimationVector1D>, private val translationY: Animatable<Float, AnimationVector1D>, private val rotationZ: Animatable<Float, AnimationVector1D>, private val alpha: Animatable<Float, AnimationVector1D>, private val scale: Animatable<Float, AnimationVector1D>, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Both branches set the same properties from the same fields, so kind does not change the
        // result.
        when (this.kind) {
            0 -> {
                // A centre origin makes rotation and scaling pivot around the middle of the layer,
                // not its top-left corner.
                scope.transformOrigin = TransformOrigin.Center
                scope.translationX = this.translationX.value
                scope.translationY = this.translationY.value
                scope.rotationZ = this.rotationZ.value
                scope.alpha = this.alpha.value
                // One value is written to both axes to keep the aspect ratio; 0.5 halves the width
                // and the height.
                val f = this.scale.value
                scope.scaleX = f
                scope.scaleY = f
            }
            else -> {
                scope.transformOrigin = TransformOrigin.Center
                scope.translationX = this.translationX.value
                scope.translationY = this.translationY.value
                scope.rotationZ = this.rotationZ.value
                scope.alpha = this.alpha.value
                val f2 = this.scale.value
                scope.scaleX = f2
                scope.scaleY = f2
            }
        }
    }
}
