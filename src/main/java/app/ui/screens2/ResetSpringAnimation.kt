package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * Same target and spring as AnimateToZeroSpring: settles at 0 with a slight overshoot.
 */
private suspend fun ResetSpringAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 400f))
}
