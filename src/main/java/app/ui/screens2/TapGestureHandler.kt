/*
 * Turns each detected tap into an OffsetXCallback call, which is built from onTap, pressThreshold,
 * valueRange, slop and onTapAt as given.
 */
package app.ui.screens2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Detects taps and hands each one to an [OffsetXCallback]. */
internal suspend fun PointerInputScope.TapGestureHandler(onTap: () -> Unit, pressThreshold: Float, valueRange: ClosedFloatingPointRange<Float>, slop: Float, onTapAt: (Float) -> Unit) {
    val callback = OffsetXCallback(onTap, pressThreshold, valueRange, slop, onTapAt)
    detectTapGestures(onTap = callback::invoke)
}
