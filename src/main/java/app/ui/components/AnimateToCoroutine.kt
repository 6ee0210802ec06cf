/*
 * Suspends the caller until one float animatable has tweened to the target over duration
 * milliseconds, using tween's default easing.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun AnimateToCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    target: Float,
    duration: Int,
) { animatable.animateTo(
            targetValue = target,
            animationSpec = tween(durationMillis = duration),
        )
}
