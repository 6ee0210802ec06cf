/*
 * Animates an Animatable float to the given target over 400 ms with the caller's easing,
 * suspending until the animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

// 辅助函数：以 400ms 缓动动画到目标值
suspend fun animateAlphaSuspend(
    animValue: Animatable<Float, *>,
    targetValue: Float,
    easing: CubicBezierEasing
) {
    animValue.animateTo(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = 400, easing = easing)
    )
}
