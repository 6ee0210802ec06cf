/*
 * Springs the animatable to 0f with the caller's spec and suspends until it settles or is
 * cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun springAnimateTo(animatable: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    with(animatable) { animateTo(0f, spec) }
}
