/*
 * Springs one Animatable back to a target with a slightly underdamped spring, then zeroes two
 * other Animatables. The steps run strictly in that order.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class SpringResetSequence(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val secondaryAnimatable: Animatable<Float, AnimationVector1D>,
    private val tertiaryAnimatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the spring settles, so the snaps below run only afterwards; if
        // the coroutine is cancelled mid-spring, they never run.
        animatable.animateTo(
            targetValue,
            spring(
                dampingRatio = 0.8f,
                stiffness = 400f
            )
        )
        // snapTo sets the value at once without animating.
        secondaryAnimatable.snapTo(0f)
        tertiaryAnimatable.snapTo(0f)
    }
}
