/*
 * During a press gesture, keeps showEffect raised while the pointer is down. After release or
 * cancellation, it sets longClickTriggered if either pressed flag is true, then lowers showEffect
 * again.
 */
package app.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun PressGestureScope.AwaitPressRelease(
    offset: Offset,
    showEffect: MutableState<Boolean>,
    pressed: MutableState<Boolean>,
    isPressed: MutableState<Boolean>,
    longClickTriggered: MutableState<Boolean>
) {
    showEffect.value = true
    tryAwaitRelease()
    if (pressed.value || isPressed.value) {
        longClickTriggered.value = true
    }
    showEffect.value = false
}
