/*
 * Wraps an Animatable and a spring so the reset to 1 can be passed as a suspend CoroutineScope.()
 * -> Unit block, for example to launch. The scope argument is ignored.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

/** Корутина: пружиной [animationSpec] сбрасывает [animatable] к 1. */
internal class ResetToOneAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val animationSpec: SpringSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * animateTo suspends until the value reaches 1. A later animateTo on the same Animatable
     * cancels it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(1f, animationSpec)
    }
}
