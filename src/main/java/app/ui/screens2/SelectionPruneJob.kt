/*
 * Shrinks the selection to the ids still visible and turns selection mode off once nothing stays
 * selected.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState

/**
 * Coroutine delegate that prunes invalid selection IDs.
 */
class SelectionPruneJob(
    private val visibleIds: Set<ItemKey>,
    private val selectedState: MutableState<Set<ItemKey>>,
    private val selectionActive: MutableState<Boolean>
) {
    suspend fun prune() {
        val currentSelection = selectedState.value
        val validIds = visibleIds
        val filteredSelection = currentSelection.intersect(validIds)
        // Writes only when the intersection differs: for example, {a,b,c} with visible {a,c}
        // becomes {a,c}, while an unchanged set is left as is.
        if (filteredSelection != selectedState.value) {
            selectedState.value = filteredSelection
        }
        if (selectedState.value.isEmpty() && selectionActive.value) {
            selectionActive.value = false
        }
    }
}
