/*
 * Suspends the caller while the given float animatable animates to the target value over a fixed
 * 400 ms tween, with no delay and the caller's easing.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

suspend fun FloatAnimationCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    targetAlpha: Float,
    easing: CubicBezierEasing,
) {
    // Calling animateTo again on the same animatable cancels any animation still running on it.
    animatable.animateTo(
        targetValue = targetAlpha,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = easing,
        ),
    )
}
