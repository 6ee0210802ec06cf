/*
 * Suspends while the given Animatable animates to target with the given spring spec. The
 * CoroutineScope argument is not used.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

/**
 * 执行 Animatable 向目标值进行弹簧动画的协程类。
 */
class SpringAnimateCoroutine(
    private val value: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val spring: SpringSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // If another animation starts on the same Animatable, animateTo is interrupted and throws
        // a cancellation exception.
        value.animateTo(targetValue = target, animationSpec = spring)
    }
}
