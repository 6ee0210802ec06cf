/*
 * Springs the animatable back to 0f with a fixed stiffness of 1500 and default damping, suspending
 * until it finishes.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateToZero(animatable: Animatable<Float, AnimationVector1D>) {
    with(animatable) { animateTo(0f, spring(stiffness = 1500f)) }
}
