/*
 * Handles a press by recording when it began and waiting for the pointer to lift or cancel. It
 * then updates the shown and pressed flags.
 */
package app.ui.components

import android.os.SystemClock
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PressHandler(
    private val pressTimeMillis: MutableLongState,
    private val hasFirstPress: MutableState<Boolean>,
    private val hasSecondPress: MutableState<Boolean>,
    private val showPressed: MutableState<Boolean>,
    private val isPressed: MutableState<Boolean>
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(gestureScope: PressGestureScope, offset: Offset) {
        gestureScope.apply {
            // The time is stamped before suspending, so the value marks the start of the press
            // rather than its release.
            pressTimeMillis.longValue = SystemClock.uptimeMillis()
            // The result is ignored, so the flags below update the same way whether the press
            // ended in a release or a cancel.
            tryAwaitRelease()
            if (hasFirstPress.value || hasSecondPress.value) {
                showPressed.value = true
            }
            // isPressed is cleared every time, while showPressed is only ever set here and never
            // cleared.
            isPressed.value = false
        }
    }
}
