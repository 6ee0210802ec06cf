/*
 * Instantly resets three float animatables, with no animation, so a sequence can restart from a
 * known state.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun AnimatableResetCoroutine(
    startAnimatable: Animatable<Float, AnimationVector1D>,
    startValue: Float,
    midAnimatable: Animatable<Float, AnimationVector1D>,
    endAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // Only the first animatable gets a caller-chosen value; the other two always go back to zero.
    startAnimatable.snapTo(targetValue = startValue)
    midAnimatable.snapTo(targetValue = 0f)
    endAnimatable.snapTo(targetValue = 0f)
}
