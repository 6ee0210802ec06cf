/*
 * Springs the animatable up to 1f; a damping ratio of 0.9 is just under critical, so it can
 * overshoot slightly before settling.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun bounceAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        1f,
        spring(dampingRatio = 0.9f, stiffness = 500f)
    )
}
