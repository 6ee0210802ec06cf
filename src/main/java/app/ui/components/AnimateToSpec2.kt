/*
 * Animates a float Animatable to a target using whatever tween spec the caller builds, so the
 * duration, delay and easing all come from outside. Invoking it suspends until the animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

internal class AnimateToSpec2(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val spec: TweenSpec<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue, spec)
    }
}
