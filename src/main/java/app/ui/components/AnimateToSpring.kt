/*
 * Springs the Animatable to 1.0f with damping ratio 0.8 and stiffness 400, as a suspend lambda. It
 * ignores its scope argument.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class AnimateToSpring(
    private val animatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue = 1.0f, animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f))
    }
}
