/*
 * Springs the animatable to the negated distance, so distance 300 ends at -300, suspending until
 * it settles.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun SlideOutAnimation(animatable: Animatable<Float, AnimationVector1D>, distance: Float, spec: SpringSpec<Float>) {
	animatable.animateTo(-distance, spec)
}
