/*
 * Begins a drag selection at the pressed item for either of two state types, running the same
 * steps on each. Haptic feedback fires only when an item was found under the pointer.
 */
package app.callbacks

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.permissions.DragSelectState
import app.permissions.KeyedSelectState

/**
 * onDragStart of a drag-select grid. The item under the finger becomes the anchor; if it was not
 * selected the drag selects, otherwise it deselects. Kind 8 serves a [DragSelectState], kind 10 a
 * [KeyedSelectState]. A drag that starts over empty space selects nothing.
 */
class CallbackAdapter(
    private val kind: Int,
    private val state: Any,
    private val haptics: HapticFeedback,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        when (kind) {
            8 -> {
                val s = state as DragSelectState
                // The offset is local to the grid. Adding the grid's window position, stored by
                // LayoutCallback, gives the window coordinates that findKeyAt uses.
                val key = s.findKeyAt(offset + s.lastPosition) ?: return
                s.isDragging.value = true
                s.anchorKey = key
                // The range restarts at the anchor alone, dropping keys left over from an earlier
                // drag.
                s.selectedKeys.clear()
                s.selectedKeys.add(key)
                val current = s.onStart()
                // Example: with {a, b} selected, pressing c makes the drag select and passes {a,
                // b, c}; pressing b makes it deselect and passes {a}.
                s.isSelecting = key !in current
                s.onDrag(if (s.isSelecting) current + key else current - key)
            }
            else -> {
                val s = state as KeyedSelectState
                val key = s.findKeyAt(offset + s.lastPosition) ?: return
                s.isDragging.value = true
                s.anchorKey = key
                s.selectedKeys.clear()
                s.selectedKeys.add(key)
                val current = s.onStart()
                s.isSelecting = key !in current
                s.onDrag(if (s.isSelecting) current + key else current - key)
            }
        }
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
