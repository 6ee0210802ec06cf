/*
 * Installs drag detection on a pointer input scope only when enabled, passing each drag to a
 * DragGestureHandler4 built from the stored deltas, scale and callback.
 */
package app.ui.screens2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class DragEndHandler(
    private val enabled: Boolean,
    private val deltaX: Float,
    private val deltaY: Float,
    private val scale: Float,
    private val onDrag: (Float) -> Unit,
)  {
    suspend operator fun invoke(receiver: PointerInputScope) {
        // When disabled, the method returns at once and no drag detection runs.
        if (enabled) {
            val dragHandler = DragGestureHandler4(enabled, deltaX, deltaY, scale, onDrag)
            receiver.detectDragGestures(onDrag = dragHandler::invoke)
        }
    }
}
