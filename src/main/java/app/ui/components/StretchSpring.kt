package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/** Springs [animatable] to [target] with the stiffness/damping used for the stretch effect. */
internal suspend fun stretchSpring(animatable: Animatable<Float, AnimationVector1D>, target: Float) {
    // Damping 0.8 is below 1, so the spring slightly overshoots the target before settling.
    animatable.animateTo(
        targetValue = target,
        animationSpec = spring(
            dampingRatio = 0.8f,
            stiffness = 400f,
        ),
    )
}
