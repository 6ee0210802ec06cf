/*
 * Runs the supplied suspend loader on items and index, then publishes a non-empty result as the
 * list to browse, with both positions reset to 0. An empty result marks the phase COMPLETED
 * instead. The loading flag stays raised for the whole call and is lowered in finally, even on
 * failure.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SuggestionLoader(
    private val content: suspend (List<*>?, Int) -> List<*>,
    private val items: List<*>?,
    private val index: Int,
    private val loadingState: MutableState<Boolean>,
    private val resultsState: MutableState<List<*>?>,
    private val indexState: MutableIntState,
    private val offsetState: MutableIntState,
    private val phaseState: MutableState<CleanupPhase>,
) {
    suspend fun load() {
        AlbumComposables.setLoading(loadingState, true)
        try {
            val months = content.invoke(
                    items,
                    index
                )
            // An empty result leaves resultsState holding its previous list.
            if (months.isNotEmpty()) {
                resultsState.value = months
                indexState.intValue = 0
                offsetState.intValue = 0
                phaseState.value = CleanupPhase.BROWSING
            } else {
                phaseState.value = CleanupPhase.COMPLETED
            }
        } finally {
            AlbumComposables.setLoading(loadingState, false)
        }
    }
}
