/*
 * Tweens the Animatable down to 0.05f over the given duration, as a suspend lambda. It ignores its
 * scope argument.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class AnimateToSmallTween(
    private val animatable: Animatable<Float, *>,
    private val durationMillis: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue = 0.05f, animationSpec = tween(durationMillis = durationMillis))
    }
}
