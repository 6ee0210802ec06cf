/*
 * Springs a float Animatable back to 0 when run as a suspend block, suspending the caller until
 * the animation ends or is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AnimateToZeroSpring(private val animatable: Animatable<Float, *>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) {
    // A damping ratio below 1 lets the value overshoot slightly before settling.
    animatable.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 400f))
}
}
