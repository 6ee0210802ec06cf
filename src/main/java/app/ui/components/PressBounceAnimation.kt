/*
 * Springs scale back to scaleDefault, then snaps alpha and offset to zero; the snaps wait for the
 * spring to settle because animateTo suspends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun pressBounceAnimation(scale: Animatable<Float, AnimationVector1D>, scaleDefault: Float, alpha: Animatable<Float, AnimationVector1D>, offset: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(scaleDefault, spring(dampingRatio = 0.8f, stiffness = 400f))
    alpha.snapTo(0f)
    offset.snapTo(0f)
}
