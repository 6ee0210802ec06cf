/*
 * Attaches drag-to-select to a grid: layout positions go to a LayoutCallback, and pointer input
 * runs DragGestureCoroutine, both bound to one DragSelectState.
 */
package app.permissions

import app.layout.LayoutCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun Modifier.gridDragHandler(
    dragSelectState: DragSelectState,
    enabled: Boolean
): Modifier {
    // Read before the enabled check, so this composition local is read on every call.
    val haptics = LocalHapticFeedback.current

    // When disabled, the receiver comes back unchanged, with neither layout tracking nor gesture
    // handling attached.
    if (!enabled) return this

    // remember keeps the same callback objects across recompositions, and pointerInput restarts
    // its block when dragSelectState or enabled changes.
    return this
        .onGloballyPositioned(remember(dragSelectState) { LayoutCallback(dragSelectState, 12) })
        .pointerInput(
            dragSelectState,
            enabled,
            remember(dragSelectState, haptics) { DragGestureCoroutine(dragSelectState, haptics) }
        )
}
