/*
 * A suspend block that animates the wrapped value back to 0 with a caller-supplied tween.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

/**
 * 用给定的补间动画把 Animatable 驱动到 0。
 */
class AnimateToValue(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val animationSpec: TweenSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // This suspends until 0 is reached, unless another animation on this Animatable cancels it
        // first.
        animatable.animateTo(0f, animationSpec)
    }
}
