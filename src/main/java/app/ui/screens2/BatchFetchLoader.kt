/*
 * Loads one batch of images into shared Compose state when the deck has nothing to show. invoke
 * returns early unless it is not fetching, holds no items, has source images, is not exhausted and
 * has the loading flag set. It then calls the supplied fetcher with the images and offset. A
 * non-empty batch replaces the items, resets both indices to 0 and switches to BROWSING, while an
 * empty batch switches to COMPLETED.
 */
package app.ui.screens2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFile
import java.util.concurrent.CancellationException

internal class BatchFetchLoader(
    private val images: List<ImageFile>,
    private val exhausted: Boolean,
    private val isFetching: Boolean,
    private val fetcher: suspend (List<ImageFile>, Int) -> List<ImageFile>,
    private val offset: Int,
    private val isLoading: MutableState<Boolean>,
    private val items: MutableState<List<ImageFile>>,
    private val index: MutableIntState,
    private val scrollIndex: MutableIntState,
    private val screenMode: MutableState<CleanupPhase>
) {
    suspend operator fun invoke() {
        images.size
        isLoading.value
        items.value.isEmpty()
        if (isFetching) return
        if (!items.value.isEmpty() || images.isEmpty() || exhausted || !isLoading.value) return
        try {
            val newBatch = fetcher(images, offset)
            newBatch.size
            isLoading.value = false
            if (newBatch.isNotEmpty()) {
                items.value = newBatch
                index.intValue = 0
                scrollIndex.intValue = 0
                screenMode.value = CleanupPhase.BROWSING
            } else {
                screenMode.value = CleanupPhase.COMPLETED
            }
        } catch (e: CancellationException) {
            // Cancelled: leave the state as it is
        } catch (e: Exception) {
            // Any other failure only clears the loading flag and leaves the phase unchanged, so a
            // retry needs isLoading set true again.
            Log.e("DeckScreen", "Error fetching batch", e)
            isLoading.value = false
        }
    }
}
