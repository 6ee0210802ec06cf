/*
 * Runs drag detection on a pointer scope and sends every drag event to one DragGestureHandler,
 * built once per call from the start and end coordinates, threshold and callback, until the
 * coroutine is cancelled.
 */
package app.ui.screens2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun DragGestureCoroutine(
    pointerScope: PointerInputScope,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    threshold: Float,
    onDrag: (Float) -> Unit
) {
    pointerScope.detectDragGestures(
        onDrag = DragGestureHandler(
            startX,
            startY,
            endX,
            endY,
            threshold,
            onDrag
        )::invoke
    )
}
