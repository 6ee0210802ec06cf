/*
 * A suspend block meant to be launched in a coroutine; it returns once the Animatable has eased
 * down to 0.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * 以 400ms、给定缓动曲线的补间动画把 Animatable 驱动到 0。
 */
class AnimateEasingToValue(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val easing: CubicBezierEasing,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A later animateTo or snapTo on the same Animatable cancels this tween partway.
        animatable.animateTo(0f, tween(durationMillis = 400, easing = easing))
    }
}
