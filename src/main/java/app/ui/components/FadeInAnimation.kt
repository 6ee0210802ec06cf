/*
 * Suspends while animating the given Animatable to full opacity 1f with the supplied tween,
 * returning once that animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun FadeInAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    tweenSpec: TweenSpec<Float>,
) {
    val targetAlpha = 1f
    animatable.animateTo(targetAlpha, tweenSpec)
}
