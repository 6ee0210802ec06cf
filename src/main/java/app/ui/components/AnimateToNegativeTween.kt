/*
 * Drives the Animatable to the negation of distance using the caller's tween spec, as a suspend
 * lambda.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class AnimateToNegativeTween(
    private val animatable: Animatable<Float, *>,
    private val distance: Float,
    private val spec: TweenSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If distance is 40f, the animation ends at -40f. If distance is negative, the target is
        // positive.
        animatable.animateTo(targetValue = -distance, animationSpec = spec)
    }
}
