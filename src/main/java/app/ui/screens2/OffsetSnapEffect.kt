/*
 * Instantly places three animatables at a starting pose: the start value itself, plus an x/y
 * offset that is applied only when that start value is above 1.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class OffsetSnapEffect(
    private val startValue: Float,
    private val offset: Offset,
    private val startAnimatable: Animatable<Float, AnimationVector1D>,
    private val xAnimatable: Animatable<Float, AnimationVector1D>,
    private val yAnimatable: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        startAnimatable.snapTo(
            startValue,
        )
        // The threshold is inclusive. A start value of 1.0 snaps x and y to 0, while 1.5 snaps
        // them to offset.x and offset.y.
        if (startValue <= 1f) {
            xAnimatable.snapTo(0f)
            yAnimatable.snapTo(0f)
        } else {
            xAnimatable.snapTo(offset.x)
            yAnimatable.snapTo(offset.y)
        }
    }
}
