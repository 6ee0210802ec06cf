/*
 * Springs the animatable to targetValue with damping 0.8 and stiffness 400, the same spring
 * pressBounceAnimation uses.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun springAnimation(animatable: Animatable<Float, AnimationVector1D>, targetValue: Float) {
    animatable.animateTo(targetValue, spring(dampingRatio = 0.8f, stiffness = 400f))
}
