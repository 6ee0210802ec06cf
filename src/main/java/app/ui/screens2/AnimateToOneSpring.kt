/*
 * A suspend block that, run in a coroutine, springs the given Animatable to 1f and suspends until
 * the animation finishes.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AnimateToOneSpring(private val animatable: Animatable<Float, AnimationVector1D>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) {
    // Damping 0.8 is below 1, so the value overshoots 1f slightly before settling; stiffness 400
    // sets how fast it moves.
    animatable.animateTo(1f, spring(dampingRatio = 0.8f, stiffness = 400f))
}
}
