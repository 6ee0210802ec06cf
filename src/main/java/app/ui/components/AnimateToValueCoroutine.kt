/*
 * Suspends while animating the given Animatable from its current value down to 0 with the supplied
 * tween spec.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

suspend fun AnimateToValueCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    spec: TweenSpec<Float>
) {
    animatable.animateTo(0.0f, spec)
}
