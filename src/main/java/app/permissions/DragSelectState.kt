/*
 * Holds the mutable data for one drag selection over items keyed by Long: the anchor, the keys
 * chosen so far, each item's recorded bounds and whether a drag is running.
 */
package app.permissions

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * State holder for drag-to-select functionality.
 */
class DragSelectState(
    onBegin: () -> Unit,
    onItem: (Long) -> Unit,
    val onStart: () -> Set<Long>,
    val onDrag: (Set<Long>) -> Unit,
    val onEnd: () -> Unit
) {

    var anchorKey: Long? = null

    val selectedKeys = mutableSetOf<Long>()

    val itemBounds = mutableMapOf<Long, Rect>()

    /**
     * Only this flag is Compose state, so only its changes trigger recomposition; the other fields
     * are plain.
     */
    val isDragging = mutableStateOf(false)

    var isSelecting: Boolean = false

    var lastPosition = Offset.Zero

    /**
     * Linear scan that returns the first item whose Rect contains the point, or null over a gap or
     * when no bounds are recorded.
     */
    fun findKeyAt(position: Offset): Long? {
        return itemBounds.entries.find { (_, bounds) -> bounds.contains(position) }?.key
    }
}
