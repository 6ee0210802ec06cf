/*
 * Springs a float Animatable back to 0, with 0.8 damping and 400 stiffness, suspending until it
 * settles.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

private suspend fun springAnimationJob(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(targetValue = 0f, animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f))
}
