/*
 * Animates the value to 8 with the caller's tween spec and suspends until it finishes or is
 * cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/**
 * 运行 Tween 到固定值动画。
 */
suspend fun TweenToEightAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    spec: TweenSpec<Float>,
) {
    animatable.animateTo(8f, spec)
}
