package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

/** One step of a pinch ([PinchZoomGestures]): the page follows the fingers at once, [OffsetSnapEffect]. */
suspend fun ZoomAnimationStep(
    scale: Float,
    offset: Offset,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    offsetXAnim: Animatable<Float, AnimationVector1D>,
    offsetYAnim: Animatable<Float, AnimationVector1D>,
) = coroutineScope { OffsetSnapEffect(scale, offset, scaleAnim, offsetXAnim, offsetYAnim)(this) }
