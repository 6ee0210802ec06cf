/*
 * Handles two-finger pinch-zoom and pan for an image by animating shared zoom and offset
 * Animatables in animationScope. For each gesture, onGestureActive reports true on every event
 * with at least two pressed pointers and false once all fingers lift. Every real change stamps
 * lastGestureTime. Scale is held between 1 and 8, and the offset is recomputed around the finger
 * centroid before ImageMenu.clampOffset limits it.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.launch

/**
 * 处理双指缩放与平移手势。
 * 计算中心和偏移补偿，确保缩放后仍然正确居中。
 */
internal suspend fun PointerInputScope.gestureLoop(
    onGestureActive: (Boolean) -> Unit,
    zoom: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    animationScope: kotlinx.coroutines.CoroutineScope,
    lastGestureTime: MutableLongState,
    containerSize: androidx.compose.runtime.MutableState<Size>
) {
    awaitEachGesture {
        // With requireUnconsumed set to false, a gesture still starts when a child has already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val pointers = event.changes.filter { it.pressed }
            // Single-finger events are neither handled nor consumed here, so they reach other
            // handlers.
            if (pointers.size >= 2) {
                onGestureActive(true)
                val zoomChange = event.calculateZoom()
                val panChange = event.calculatePan()
                // useCurrent = false takes the centroid from the pointers' previous positions.
                val centroid = event.calculateCentroid(useCurrent = false)

                // Events with no zoom or pan are skipped, so they launch no animation and leave
                // lastGestureTime as it was.
                if (zoomChange != 1f || panChange != Offset.Zero) {
                    lastGestureTime.longValue = android.os.SystemClock.uptimeMillis()
                    val size = containerSize.value
                    val oldScale = zoom.value
                    val oldOffset = Offset(offsetX.value, offsetY.value)
                    // Example: scale 4 with zoomChange 2.5 would give 10, which is clamped to 8.
                    val newScale = (oldScale * zoomChange).coerceIn(1f, 8f)
                    // Before layout the container size is zero, so only the zoom animates and the
                    // offset stays unchanged.
                    if (size.width > 0 && size.height > 0) {
                        // 手势中心在容器内的相对位置补偿，保持缩放焦点稳定
                        val adjustedPan = Offset(panChange.x * oldScale.coerceIn(1f, 8f), panChange.y * oldScale.coerceIn(1f, 8f))
                        // The offset grows with the zoom and shifts so the point under the fingers stays fixed. Example:
                        // centroid 100 px right of centre, scale 2 → 3: factor 1 − 1.5 = −0.5, so
                        // x moves −50.
                        val actualZoom = if (oldScale == 0f) 1f else newScale / oldScale
                        val newOffset = oldOffset * actualZoom + adjustedPan + (centroid - Offset(size.width / 2f, size.height / 2f)) * (1f - actualZoom)
                        val finalOffset = ImageMenu.clampOffset(newOffset, size, newScale)
                        // Each qualifying event launches its own animation coroutine.
                        animationScope.launch { animateZoomAndOffset(newScale, finalOffset, zoom, offsetX, offsetY) }
                    } else {
                        animationScope.launch { animateZoom(zoom, newScale) }
                    }
                }
                // Consuming the events keeps parent scrollers from also acting on two-finger
                // moves.
                event.changes.forEach { it.consume() }
            }
        } while (event.changes.any { it.pressed })
        onGestureActive(false)
    }
}
