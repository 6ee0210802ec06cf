/*
 * Uses the same spring as SpringToZeroA, damping 0.8 and stiffness 400, to bring an Animatable
 * back to 0, with a small overshoot.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class SpringToZeroB(private val anim: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        anim.animateTo(0.0f, spring(dampingRatio = 0.8f, stiffness = 400.0f))
    }
}
