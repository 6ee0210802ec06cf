/*
 * Animates a float Animatable to a built-in target of 0.05 over a 400 ms tween with the given
 * easing. Unlike AnimateFloatWithEasing, the caller cannot choose the end value.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class EasedAnimateSuspend(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val easing: CubicBezierEasing
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the value reaches 0.05 or the coroutine is cancelled.
        animatable.animateTo(
            targetValue = 0.05f,
            animationSpec = tween(
                durationMillis = 400,
                delayMillis = 0,
                easing = easing
            )
        )
    }
}
