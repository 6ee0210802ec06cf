/*
 * Animates the given Animatable to a fixed target with a tween of the given duration, as a suspend
 * lambda object. It ignores its scope argument.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class AnimateToFloatTween(
    private val animatable: Animatable<Float, *>,
    private val targetValue: Float,
    private val durationMillis: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue, animationSpec = tween(durationMillis = durationMillis))
    }
}
