/*
 * A suspend block that jumps the Animatable straight to a fixed value, with no animation.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * 不运行动画，直接把 Animatable 的当前值设为目标值。
 */
class SnapToValue(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // snapTo cancels any running animation on this Animatable before setting the value.
        animatable.snapTo(targetValue)
    }
}
