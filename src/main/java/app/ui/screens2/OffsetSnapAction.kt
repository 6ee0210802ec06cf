/*
 * Jumps two animatables straight to the x and y of a stored offset with no animation, setting x
 * before y.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

private class OffsetSnapAction(
    private val xAnimatable: Animatable<Float, AnimationVector1D>,
    private val offset: Offset,
    private val yAnimatable: Animatable<Float, AnimationVector1D>,
)  {
    suspend operator fun invoke() {
        xAnimatable.snapTo(offset.x)
        yAnimatable.snapTo(offset.y)
    }
}
