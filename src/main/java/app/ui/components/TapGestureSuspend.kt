package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Listens for taps on this pointer input and takes no action on any of them.
 */
suspend fun PointerInputScope.tapGestureSuspend() {
    detectTapGestures(
        onTap = {
            false
        }
    )
}
