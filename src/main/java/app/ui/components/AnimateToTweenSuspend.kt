/*
 * Animates the Animatable to 0.0f with the caller's tween spec. The call suspends until that
 * animation finishes or is interrupted.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class AnimateToTweenSuspend(
    private val animatable: Animatable<Float, *>,
    private val spec: TweenSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue = 0.0f, animationSpec = spec)
    }
}
