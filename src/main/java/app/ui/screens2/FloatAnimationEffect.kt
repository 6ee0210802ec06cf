/*
 * Animates the animatable forward to the current progress value and never moves it backward.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.FloatState

suspend fun FloatAnimationEffect(
    animatable: Animatable<Float, AnimationVector1D>,
    progressState: FloatState,
) {
    val target = progressState.floatValue
    // Targets that are equal, smaller or NaN fail the comparison, so the function returns without
    // animating.
    if (!(target > animatable.value)) return

    // For example, a gap of 0.3 gives 240 ms. Gaps under 0.1875 are clamped to 150 ms, and gaps
    // over 0.625 to 500 ms.
    val duration = ((target - animatable.value) * 800f).toInt().coerceIn(150, 500)
    animatable.animateTo(
        targetValue = target,
        animationSpec = tween(duration, easing = FastOutSlowInEasing),
    )
}
