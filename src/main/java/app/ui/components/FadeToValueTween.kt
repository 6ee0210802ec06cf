/*
 * Animates an alpha Animatable to any caller-given target over a fixed 150 ms FastOutSlowIn tween.
 * FadeToZero and FadeOutWithDuration always end at 0, while this one ends wherever the caller
 * asks.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeToValueTween(private val alphaAnim: Animatable<Float, AnimationVector1D>, private val target: Float) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        alphaAnim.animateTo(target, tween(durationMillis = 150, easing = FastOutSlowInEasing))
    }
}
