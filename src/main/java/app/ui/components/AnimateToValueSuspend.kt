/*
 * Suspends the caller while the shared float Animatable tweens back to 0 over durationMillis,
 * resuming only once that animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateToValueSuspend(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val durationMillis: Int
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = durationMillis)
        )
    }
}
