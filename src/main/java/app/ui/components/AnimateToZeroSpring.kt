package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

private suspend fun AnimateToZeroSpring(animatable: Animatable<Float, *>) {
    // Damping below 1 lets the value overshoot zero slightly before settling.
    animatable.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 400f))
}
