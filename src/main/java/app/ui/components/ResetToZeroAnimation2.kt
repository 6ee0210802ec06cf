/*
 * Animates the given Animatable to 0 with the given spring, exactly as ResetToZeroAnimation does.
 * It fits wherever a suspend CoroutineScope.() -> Unit block is expected.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

/** Корутина: пружиной [animationSpec] сбрасывает [animatable] к 0. */
internal class ResetToZeroAnimation2(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val animationSpec: SpringSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is never used. Cancelling the calling coroutine stops the spring wherever its
     * value currently is.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(0f, animationSpec)
    }
}
