/*
 * Resets a DragSelectState after a drag in the same order: flag, anchor and range are cleared
 * before onEnd runs.
 */
package app.permissions

/** onDragEnd (kind 0) and onDragCancel (kind 1) of a drag-select grid: the drag is over either way. */
internal class SelectionCallback(private val state: DragSelectState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.isDragging.value = false
        state.anchorKey = null
        state.selectedKeys.clear()
        state.onEnd()
    }
}
