/*
 * Suspends until the animatable has sprung to 1 using the caller's spring spec.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun ScaleInAnimator(animatable: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
	animatable.animateTo(1f, spec)
}
