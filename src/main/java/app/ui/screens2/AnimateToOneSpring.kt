package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * Suspends until the value settles at 1; damping 0.8 lets it overshoot slightly before settling.
 * Another animateTo on the same Animatable cancels this one.
 */
private suspend fun AnimateToOneSpring(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, spring(dampingRatio = 0.8f, stiffness = 400f))
}
