/*
 * A suspend block that springs the Animatable to a horizontal position, for callers that launch it
 * in a coroutine.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * 以弹簧动画把 Animatable 驱动到偏移量的 x 值。
 */
class AnimateOffsetX(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val offset: Offset,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A damping ratio of 0.8 is below 1, so the value can overshoot offset.x slightly before
        // settling. offset.y is not read.
        animatable.animateTo(targetValue = offset.x, animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f))
    }
}
