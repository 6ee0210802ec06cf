/*
 * Animates an alpha Animatable to 0 with a caller-supplied TweenSpec, so the duration and easing
 * are set wherever that spec is built.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class FadeToZero(private val alphaAnim: Animatable<Float, AnimationVector1D>, private val spec: TweenSpec<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        alphaAnim.animateTo(0.0f, spec)
    }
}
