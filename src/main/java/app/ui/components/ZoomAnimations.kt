/*
 * Suspend helpers that run a pinch step's animations, and each returns only once every animation
 * it starts has ended.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** A pinch step ([gestureLoop]): scale and both offsets move to their new values together. */
internal suspend fun animateZoomAndOffset(
    newScale: Float,
    offset: Offset,
    zoom: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) = coroutineScope {
    // The three sibling coroutines move together rather than one after another. coroutineScope
    // waits for all of them, and if one fails the rest are cancelled.
    launch { zoom.animateTo(newScale) }
    launch { offsetX.animateTo(offset.x) }
    launch { offsetY.animateTo(offset.y) }
}

/** A pinch step on a page not measured yet: only the scale moves. */
internal suspend fun animateZoom(zoom: Animatable<Float, AnimationVector1D>, newScale: Float) {
    zoom.animateTo(newScale)
}
