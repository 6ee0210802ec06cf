/*
 * Suspends the caller while the passed Animatable tweens to targetValue over flashDurationMs
 * milliseconds, so code after the call runs only once the animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun AnimateToTargetEffect(
    imageCardScaleAnimatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    flashDurationMs: Int
) {
    imageCardScaleAnimatable.animateTo(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = flashDurationMs)
    )
}
