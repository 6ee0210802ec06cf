package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

/** Springs [anim] back to 1 (full size) with the same spring SpringToZeroA takes the offsets home with. */
class AlphaSpringJob(private val anim: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        anim.animateTo(1.0f, spring(dampingRatio = 0.8f, stiffness = 400.0f))
    }
}
