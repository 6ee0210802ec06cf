/*
 * Uses the same 400 ms animation as animateAlphaSuspend, but always targets 0.05 instead of zero,
 * so the value stays just above zero.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

// 辅助函数：以 400ms 缓动动画到极低值 0.05
suspend fun animateToFaintSuspend(
    animValue: Animatable<Float, *>,
    easing: CubicBezierEasing
) {
    animValue.animateTo(
        targetValue = 0.05f,
        animationSpec = tween(durationMillis = 400, easing = easing)
    )
}
