/*
 * Springs a float Animatable back to a fixed target of 1f with damping 0.8 and medium-low
 * stiffness, so a damping below 1 gives a small overshoot before it settles, and the caller stays
 * suspended until then.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

suspend fun AnimateSpringScale(
    animatable: Animatable<Float, AnimationVector1D>
) {
    val targetValue = 1f
    animatable.animateTo(
        targetValue = targetValue,
        animationSpec = spring(
            dampingRatio = 0.8f,
            stiffness = Spring.StiffnessMediumLow
        )
    )
}
