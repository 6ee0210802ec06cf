/*
 * Reloads the deck's image batch when the target index changes, writing results into shared
 * Compose state holders. A call records the new index, then, unless loading, completed or empty,
 * hands the ids of images not yet shown in the current batch to onIdsChanged and fetches a fresh
 * batch from the given offset. A non-empty batch resets position and offset index to zero and
 * returns the mode to BROWSING. An empty batch sets COMPLETED. Other exceptions are only logged,
 * and the finally block clears the loading flag.
 */
package app.ui.screens2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeckBatchRefresher(
    private val targetIndex: Int,
    private val isLoading: Boolean,
    private val isCompleted: Boolean,
    private val images: List<ImageFile>,
    private val fetcher: suspend (List<ImageFile>, Int) -> List<ImageFile>,
    private val offset: Int,
    private val currentIndex: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val batchState: MutableState<List<ImageFile>>,
    private val position: MutableIntState,
    private val onIdsChanged: (List<Long>) -> Unit,
    private val offsetIndex: MutableIntState,
    private val modeState: MutableState<CleanupPhase>
) {
    suspend operator fun invoke() {
        // Repeated calls with the same target do nothing.
        if (currentIndex.intValue == targetIndex) {
            return
        }
        
        // The index is stored before the loading, completed and empty checks, so a skipped refresh
        // still counts as handled for this target.
        currentIndex.intValue = targetIndex
        if (isLoading || isCompleted || images.isEmpty()) {
            return
        }

        loadingState.value = true
        try {
            if (batchState.value.isNotEmpty() && position.intValue < batchState.value.size) {
                // Everything after the current position counts as not yet shown: with a batch of 5
                // and position 1, items 0 and 1 are dropped and 3 ids are passed on.
                val remaining = batchState.value.drop(position.intValue + 1)
                if (remaining.isNotEmpty()) {
                    val ids = remaining.map { it.id }
                    // Hand the ids of the images not yet shown over on the IO dispatcher
                    withContext(Dispatchers.IO) {
                        onIdsChanged(ids)
                    }
                }
            }
            
            val newBatch = fetcher(images, offset)
            
            if (newBatch.isNotEmpty()) {
                batchState.value = newBatch
                position.intValue = 0
                offsetIndex.intValue = 0
                modeState.value = CleanupPhase.BROWSING
                Log.d("DeckScreen", "Got new batch after mode change: size=${newBatch.size}")
            } else {
                modeState.value = CleanupPhase.COMPLETED
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop normally instead of being logged
            // as a fetch error below.
            throw e
        } catch (e: Exception) {
            Log.e("DeckScreen", "Error fetching batch after mode change", e)
        } finally {
            loadingState.value = false
        }
    }
}
