/*
 * Springs the value to 0 at stiffness 1500 with the default damping ratio and suspends until it
 * settles.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * 运行 Spring 到零动画。
 */
suspend fun ZeroSpringAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    val spec = spring<Float>(stiffness = 1500f)
    animatable.animateTo(0f, spec)
}
