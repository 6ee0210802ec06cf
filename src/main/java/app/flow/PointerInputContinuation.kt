/*
 * Awaits pointer events in an endless loop, ignoring each one until the coroutine is cancelled.
 */
package app.flow

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.PointerInputContinuation() {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent()
        }
    }
}
