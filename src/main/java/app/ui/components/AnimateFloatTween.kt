/*
 * Drives the given Animatable to targetValue over animationDuration milliseconds along the
 * supplied easing curve, suspending the caller until the animation ends or is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween

suspend fun AnimateFloatTween(
    animatable: Animatable<Float, *>,
    targetValue: Float,
    animationDuration: Int,
    easing: Easing
) {
    animatable.animateTo(
        targetValue = targetValue,
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = easing
        )
    )
}
