/*
 * Animates a scale Animatable down to 0.88 with a caller-supplied tween, shrinking the element to
 * 88% of its size until ExpandToFull brings it back.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class ShrinkOnPress(private val scaleAnim: Animatable<Float, AnimationVector1D>, private val spec: TweenSpec<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaleAnim.animateTo(0.88f, spec)
    }
}
