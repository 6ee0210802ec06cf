/*
 * Springs an animatable to an offset's x value, suspending until the animation finishes or is
 * cancelled.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

suspend fun AnimateOffsetXCoroutine(
    anim: Animatable<Float, *>,
    offset: Offset
) {
    anim.animateTo(offset.x, spring(0.8f, 400f))
}
