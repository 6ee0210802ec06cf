/*
 * Holds the mutable data for one drag selection over items keyed by String: the anchor, the keys
 * chosen so far, each item's recorded bounds and whether a drag is running.
 */
package app.permissions

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * State holder for drag-to-select functionality keyed by string ids.
 */
class KeyedSelectState(
    onBegin: () -> Unit,
    onItem: (String) -> Unit,
    val onStart: () -> Set<String>,
    val onDrag: (Set<String>) -> Unit,
    val onEnd: () -> Unit
) {
    var anchorKey: String? = null

    val selectedKeys = mutableSetOf<String>()

    val itemBounds = mutableMapOf<String, Rect>()

    /**
     * Only this flag is Compose state; reading it recomposes the reader when a drag starts or
     * stops.
     */
    val isDragging = mutableStateOf(false)

    var isSelecting: Boolean = false

    var lastPosition = Offset.Zero

    /**
     * Scans every recorded bound and returns the first key whose Rect contains the point, or null
     * when none does.
     */
    fun findKeyAt(position: Offset): String? {
        return itemBounds.entries.find { (_, bounds) -> bounds.contains(position) }?.key
    }
}
