/*
 * Moves offsetX to 1.3 times maxOffset on the negative side with the given tween, e.g. maxOffset
 * 10 targets -13.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

suspend fun shakeAnimation(offsetX: Animatable<Float, AnimationVector1D>, maxOffset: Float, tweenSpec: TweenSpec<Float>) {
    offsetX.animateTo(-(maxOffset * 1.3f), tweenSpec)
}
