/*
 * Springs the value to 1 with damping ratio 0.9 and stiffness 500, an underdamped spring that
 * settles with slight overshoot.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * 运行 Spring 到固定值动画。
 */
suspend fun SpringToOneAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    val spec = spring<Float>(
        dampingRatio = 0.9f,
        stiffness = 500f
    )
    animatable.animateTo(1f, spec)
}
