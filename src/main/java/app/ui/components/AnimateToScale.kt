/*
 * A suspend block that shrinks an animated value to 0.95 using whatever timing the caller
 * supplies.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

/**
 * 用给定的补间动画把 Animatable 驱动到缩放值 0.95。
 */
class AnimateToScale(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val animationSpec: TweenSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Duration, delay and easing all come from animationSpec; only the end value is fixed
        // here.
        animatable.animateTo(0.95f, animationSpec)
    }
}
