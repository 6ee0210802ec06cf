package app.ui.components

/**
 * 切换专辑选择状态。
 */
class SelectionToggleHandler(
    private val multiSelect: Boolean,
    private val onAdd: (Set<String>) -> Unit,
    private val selected: Set<String>,
    private val onRemove: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // In multi-select mode onAdd receives a new set: the id is dropped if present, else added.
        if (multiSelect) onAdd(if (id in selected) selected - id else selected + id) else onRemove(id)
    }
}
