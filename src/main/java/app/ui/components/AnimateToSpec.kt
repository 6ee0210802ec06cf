/*
 * Suspends while the animatable springs to 0f under the caller's spring spec, cancelling any
 * animation already running on it.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun animateToSpec(animatable: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    with(animatable) { animateTo(0f, spec) }
}
