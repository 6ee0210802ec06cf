/*
 * Fades alpha to zero over 150 ms with FastOutSlowInEasing, suspending until the fade ends or the
 * coroutine is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun fadeOutAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(0f, tween(durationMillis = 150, easing = FastOutSlowInEasing))
}
