/*
 * Tweens the shared float Animatable to a fixed targetValue over a hard-coded 400 ms with the
 * supplied cubic Bézier easing, and suspends the caller until the animation completes.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

class AnimateWithEasingSuspend(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val easing: CubicBezierEasing
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(durationMillis = 400, easing = easing)
        )
    }
}
