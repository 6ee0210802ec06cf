/*
 * Animates the value to targetValue over durationMillis using tween's default easing. The caller
 * stays suspended until the animation finishes or is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 使用缓动动画平滑更新 Animatable 的值。
 */
private suspend fun tweenAnimateTo(animatable: Animatable<Float, AnimationVector1D>, targetValue: Float, durationMillis: Int) {
    animatable.animateTo(targetValue = targetValue, animationSpec = tween(durationMillis = durationMillis))
}
