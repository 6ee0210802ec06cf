/*
 * Jumps the given animatable straight to initialValue with no animation, which cancels any
 * animation it is running.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class SnapToValueEffect(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val initialValue: Float,
) {
    suspend operator fun invoke() {
        animatable.snapTo(initialValue)
    }
}
