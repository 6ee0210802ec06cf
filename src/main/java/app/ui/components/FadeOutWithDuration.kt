/*
 * Animates an alpha Animatable down to 0 over durationMs milliseconds with a default-easing tween;
 * the caller picks the length but not the easing.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeOutWithDuration(private val alphaAnim: Animatable<Float, AnimationVector1D>, private val durationMs: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        alphaAnim.animateTo(0.0f, tween(this.durationMs))
    }
}
