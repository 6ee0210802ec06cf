package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

/** One step of a pinch ([PinchZoomGestures]): the page follows the fingers at once, to [scale] and [offset]. */
suspend fun ZoomAnimationStep(
    scale: Float,
    offset: Offset,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    offsetXAnim: Animatable<Float, AnimationVector1D>,
    offsetYAnim: Animatable<Float, AnimationVector1D>,
) {
    scaleAnim.snapTo(scale)
    offsetXAnim.snapTo(offset.x)
    offsetYAnim.snapTo(offset.y)
}
