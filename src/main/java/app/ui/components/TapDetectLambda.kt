/*
 * Installs a tap detector with an empty handler on the given pointer scope, suspending while it
 * runs.
 */
package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun `TapDetectLambda`(pointerInputScope: PointerInputScope) {
    pointerInputScope.detectTapGestures(onTap = {})
}
