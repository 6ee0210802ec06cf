/*
 * Animates a float Animatable to a given target over a fixed 400 ms tween with a caller-supplied
 * cubic Bézier easing. It is packaged as a suspend lambda so it can run as an effect or coroutine
 * body.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class AnimateFloatWithEasing(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val easing: CubicBezierEasing
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the tween finishes or the calling coroutine is cancelled.
        animatable.animateTo(
            targetValue,
            tween(
                durationMillis = 400,
                delayMillis = 0,
                easing = easing
            )
        )
    }
}
