/*
 * Animates the value to 0 with the caller's tween spec and suspends until it ends or is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/**
 * 将值重置并执行 Tween 动画。
 */
suspend fun ResetTweenAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    spec: TweenSpec<Float>,
) {
    animatable.animateTo(0f, spec)
}
