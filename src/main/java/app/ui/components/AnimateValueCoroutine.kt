package app.ui.components

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec

/**
 * 以给定弹簧配置把 [offset] 动画回 0。
 *
 * @param offset 目标槽位的 Animatable
 * @param springSpec 弹簧配置
 */
internal suspend fun AnimateValueCoroutine(
    offset: Animatable<Float, AnimationVector1D>,
    springSpec: SpringSpec<Float>
) {
    val end: Float = 0f
    // Suspends until the spring settles at 0; another animation on offset interrupts it.
    offset.animateTo(end, springSpec)
}
