/*
 * Springs an animatable to an offset's y value, suspending until the animation finishes or is
 * cancelled.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

suspend fun AnimateOffsetYCoroutine(
    anim: Animatable<Float, *>,
    offset: Offset
) {
    anim.animateTo(offset.y, spring(0.8f, 400f))
}
