/*
 * Handles one multi-touch gesture on a zoomable image, from the first touch until every pointer is
 * released. On events with two or more pressed pointers, it turns zoom and pan into a new scale
 * clamped to 1 to 8 and an offset that keeps the pinch centroid in place. It then launches the
 * animation step on scaleScope, so the pointer loop does not wait on it. onZoomActive reports true
 * on each such event and false once the gesture ends.
 */
package app.ui.screens2

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinchZoomGestures(
    private val onZoomActive: (Boolean) -> Unit,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val offsetXAnim: Animatable<Float, AnimationVector1D>,
    private val offsetYAnim: Animatable<Float, AnimationVector1D>,
    private val scaleScope: CoroutineScope,
    private val lastZoomTime: MutableLongState,
    private val sizeState: MutableState<Size>
) {
    suspend fun AwaitPointerEventScope.invoke() {
        // requireUnconsumed is false, so a down already consumed by another handler still starts
        // the gesture.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val pointerCount = event.changes.count { it.pressed }
            // Single-pointer events are left unconsumed, so other gesture handlers still receive
            // swipes and taps.
            if (pointerCount >= 2) {
                onZoomActive(true)

                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                val centroid = event.calculateCentroid(useCurrent = false)

                if (zoom != 1f || pan != Offset.Zero) {
                    val now = SystemClock.uptimeMillis()
                    lastZoomTime.longValue = now
                    val canvasSize = sizeState.value

                    val currentScale = scaleAnim.value
                    val currentOffX = offsetXAnim.value
                    val currentOffY = offsetYAnim.value

                    val newScale = (currentScale * zoom).coerceIn(1f, 8f)
                    // actualZoom is the factor left after clamping: at scale 2, a zoom of 5 gives
                    // newScale 8, so actualZoom is 4 rather than 5.
                    val actualZoom = if (currentScale == 0f) 1f else newScale / currentScale
                    val imageZoomPan = currentScale.coerceIn(1f, 8f)

                    val width = canvasSize.width
                    val height = canvasSize.height
                    // Before the canvas has a size, only the scale is snapped and the offsets stay
                    // unchanged.
                    if (width <= 0f || height <= 0f) {
                        scaleScope.launch {
                            scaleAnim.snapTo(newScale)
                        }
                    } else {
                        val center = Offset(width / 2f, height / 2f)
                        val scaledOffset =
                            Offset(currentOffX, currentOffY) * actualZoom + (pan * imageZoomPan)
                        // Shifts the image so the centroid stays in place: with the centroid 100
                        // px right of center and actualZoom 2, the offset moves 100 px left.
                        val zoomCorrection = (centroid - center) * (1f - actualZoom)
                        val correctedOffset = scaledOffset + zoomCorrection
                        val maxOffsets = ImageCardLayout.clampOffset(
                            correctedOffset,
                            canvasSize,
                            newScale
                        )
                        scaleScope.launch {
                            ZoomAnimationStep(
                                newScale,
                                maxOffsets,
                                scaleAnim,
                                offsetXAnim,
                                offsetYAnim
                            )
                        }
                    }
                }

                // Consumed changes tell other pointer handlers that this event is already used.
                event.changes.forEach { it.consume() }
            }
        } while (event.changes.any { it.pressed })
        onZoomActive(false)
    }

}
