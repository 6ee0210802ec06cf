/*
 * Ends a String-keyed drag. The drag flag, anchor and range keys are cleared, and onEnd runs last.
 */
package app.permissions

/** onDragEnd (kind 0) and onDragCancel (kind 1) of a String-keyed drag-select grid. */
internal class KeyedSelectionCallback(private val state: KeyedSelectState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.isDragging.value = false
        state.anchorKey = null
        state.selectedKeys.clear()
        state.onEnd()
    }
}
