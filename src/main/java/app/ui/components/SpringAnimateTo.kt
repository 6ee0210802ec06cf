/*
 * Both functions here spring the animatable to 0f using the caller's spec.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun SpecAnimateTo(animatable: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    with(animatable) { animateTo(0f, spec) }
}

/**
 * Gives the same result as SpecAnimateTo above.
 */
suspend fun animateFloatTo(animatable: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    with(animatable) { animateTo(0f, spec) }
}
