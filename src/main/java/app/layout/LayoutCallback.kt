/*
 * Copies the grid's window position into its drag-select state whenever layout reports a
 * placement. CallbackAdapter adds this position to grid-local pointer offsets. Size and bounds are
 * not kept.
 */
package app.layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.permissions.DragSelectState
import app.permissions.KeyedSelectState

/**
 * onGloballyPositioned callback of a drag-select grid: records where the grid sits in the window, so
 * pointer positions (grid-local) can be matched against the items' window bounds. Kind 12 serves a
 * [DragSelectState], any other kind a [KeyedSelectState].
 */
class LayoutCallback(private val state: Any, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.positionInWindow()
        when (kind) {
            12 -> (state as DragSelectState).lastPosition = position
            else -> (state as KeyedSelectState).lastPosition = position
        }
    }
}
