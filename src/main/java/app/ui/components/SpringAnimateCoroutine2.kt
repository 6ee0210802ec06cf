/*
 * Springs the given Animatable to 1f with the given spec, suspending until done.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec

private suspend fun SpringAnimateCoroutine2(
    animatable: Animatable<Float, *>,
    springSpec: SpringSpec<Float>
) {
    animatable.animateTo(1f, springSpec)
}
