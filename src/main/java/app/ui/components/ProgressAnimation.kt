/*
 * Suspends while anim tweens from its current value to 0.05 over durationMs milliseconds.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun ProgressAnimation(anim: Animatable<Float, AnimationVector1D>, durationMs: Int) {
    val target = 0.05f
    anim.animateTo(target, tween(durationMs))
}
