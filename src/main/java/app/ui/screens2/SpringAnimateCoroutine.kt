package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

/**
 * Springs an animatable to the target with damping 0.8 and stiffness 400, suspending until done.
 */
suspend fun SpringAnimateCoroutine(
    anim: Animatable<Float, *>,
    target: Float
) {
    anim.animateTo(
        target,
        spring(0.8f, 400f)
    )
}
