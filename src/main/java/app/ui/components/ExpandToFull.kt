/*
 * Animates a scale Animatable up to 1.0 with a caller-supplied tween, suspending until it settles;
 * ShrinkOnPress drives the same kind of value down to 0.88.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class ExpandToFull(private val scaleAnim: Animatable<Float, AnimationVector1D>, private val spec: TweenSpec<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaleAnim.animateTo(1.0f, spec)
    }
}
