/*
 * Routes Compose drag detection for a DragSelectState into handler objects that share that state
 * and the haptics. End and cancel use one SelectionCallback class, told apart only by the integer
 * 0 or 1.
 */
package app.permissions

import app.callbacks.CallbackAdapter
import app.ui.ComposeLambdaAdapter
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureCoroutine(
    private val dragState: DragSelectState,
    private val haptics: HapticFeedback
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerInputScope) {
        // detectDragGestures loops over gestures until the pointer-input coroutine is cancelled,
        // so this call does not return on its own.
        pointerScope.detectDragGestures(
            onDragStart = CallbackAdapter(8, dragState, haptics),
            onDragEnd = SelectionCallback(dragState, 0),
            onDragCancel = SelectionCallback(dragState, 1),
            onDrag = ComposeLambdaAdapter.dragSelectHandler(dragState, haptics)
        )
    }
}
