/*
 * Sets graphics-layer transforms for one of three fixed poses chosen by kind. Every pose centers
 * the transform origin and applies a scale, a horizontal shift and a tilt. Kind also decides how
 * source is read.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerEffect(
    private val amount: Float,
    private val source: Any,
    private val kind: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.transformOrigin = TransformOrigin.Center
                val floatState = source as MutableFloatState
                // Kind 0 reads source as a MutableFloatState. A value of 5 gives scale 0.9 + 0.05
                // = 0.95, with a left shift by amount and a tilt of -8 degrees.
                val scale = 0.9f + floatState.floatValue * 0.01f
                scope.scaleX = scale
                scope.scaleY = scale
                scope.translationX = -amount
                scope.rotationZ = -8f
            }
            1 -> {
                scope.transformOrigin = TransformOrigin.Center
                val floatState = source as MutableFloatState
                // Kind 1 mirrors kind 0 with a base of 0.95, a right shift and +8 degrees. If
                // source is not a MutableFloatState, the cast throws ClassCastException.
                val scale = 0.95f + floatState.floatValue * 0.01f
                scope.scaleX = scale
                scope.scaleY = scale
                scope.translationX = amount
                scope.rotationZ = 8f
            }
            else -> {
                scope.transformOrigin = TransformOrigin.Center
                scope.scaleX = 0.88f
                scope.scaleY = 0.88f
                scope.translationX = amount
                scope.rotationZ = 5f
                // Any other kind uses a fixed 0.88 scale. It takes alpha from the Animatable's
                // current value, which must be a Number.
                scope.alpha = ((source as Animatable<*, *>).value as Number).toFloat()
            }
        }
    }
}
