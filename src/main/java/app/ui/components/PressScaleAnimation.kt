/*
 * Eases the animatable down to 0.95 over 150 ms with FastOutSlowInEasing, suspending until it
 * reaches that pressed scale.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun pressScaleAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(0.95f, tween(durationMillis = 150, easing = FastOutSlowInEasing))
}
