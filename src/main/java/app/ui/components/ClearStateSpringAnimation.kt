/*
 * Sets the swipe direction to NONE before springing the value back to 0 at stiffness 1500, so the
 * direction is already cleared while the value returns.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

/**
 * 清空切换状态并执行弹性过渡。
 */
suspend fun ClearStateSpringAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    state: MutableState<SwipeDirection>,
) {
    state.value = SwipeDirection.NONE
    val spec = spring<Float>(stiffness = 1500f)
    animatable.animateTo(0f, spec)
}
