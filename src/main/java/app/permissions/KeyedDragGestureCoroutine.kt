/*
 * Routes Compose drag detection for a KeyedSelectState, whose item keys are strings, into handler
 * objects that share that state and the haptics. End and cancel use one KeyedSelectionCallback
 * class, told apart only by the integer 0 or 1.
 */
package app.permissions

import app.callbacks.CallbackAdapter
import app.ui.ComposeLambdaAdapter
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

internal class KeyedDragGestureCoroutine(
    private val dragState: KeyedSelectState,
    private val haptics: HapticFeedback
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Runs until the pointer-input coroutine is cancelled, handling one gesture after another.
        pointerScope.detectDragGestures(
            onDragStart = CallbackAdapter(10, dragState, haptics),
            onDragEnd = KeyedSelectionCallback(dragState, 0),
            onDragCancel = KeyedSelectionCallback(dragState, 1),
            onDrag = ComposeLambdaAdapter.keyedDragSelectHandler(dragState, haptics)
        )
    }
}
