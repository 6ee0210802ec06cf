/*
 * Decides whether to fetch the next cleanup batch and, when it does, publishes it to previewResult
 * and warms the image cache for its first images. Every input is a Compose state holder shared
 * with the caller, so load reads current values when called and writes isLoading and previewResult
 * back for the UI to observe. load suspends and must run in a coroutine. It returns without
 * touching state whenever any precondition fails.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.CleanupSuspendLambda
import app.deck.DeckSnapshotOps
import app.ui.components.MonthInfo
import coil.ImageLoader
import coil.request.ImageRequest
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewLoadEffect(
    private val enabled: Boolean,
    private val request: AlbumCleanupEngine?,
    private val album: Album?,
    private val albumList: List<ImageFile>,
    private val isLoading: MutableState<Boolean>,
    private val previewResult: MutableState<AlbumCleanupBatch?>,
    private val cachedResult: MutableState<AlbumCleanupBatch?>,
    private val isBusy: MutableState<Boolean>,
    private val selectedFolder: MutableState<MonthInfo?>,
    private val imageList: MutableState<List<ImageFile>>,
    private val index: MutableIntState,
    private val context: Context,
    private val imageLoader: ImageLoader
) {
    /**
     * Skips when disabled, when there is no engine, while a fetch is in flight, when a preview
     * already exists, or before any cached batch exists.
     */
    suspend fun load() {
        if (!enabled) return
        val engine = request ?: return
        if (isLoading.value || previewResult.value != null) return
        if (cachedResult.value == null) return

        val folderId: String
        val folderImageFiles: List<ImageFile>

        // A busy state with a selected month uses that folder's key and images. Busy without a
        // selection stops. Otherwise the current album's id and its cleanable images are used.
        if (isBusy.value && selectedFolder.value != null) {
            folderId = selectedFolder.value?.toKey() ?: return
            folderImageFiles = selectedFolder.value?.images ?: return
        } else {
            if (isBusy.value) return
            val currentAlbum = album ?: return
            folderId = currentAlbum.id
            folderImageFiles = DeckSnapshotOps.cleanableImages(currentAlbum, albumList)
        }

        if (folderImageFiles.isEmpty()) return

        // Only prefetch once five or fewer images are left to go through
        val idx = imageList.value.size - index.intValue - 1
        // For example, 10 images at index 6 leave 3, which triggers a fetch. At index 3, 6 are
        // left and nothing happens. A negative count, such as index past the end, counts as 0.
        val remaining = if (idx < 0) 0 else idx
        if (remaining <= 5) {
            isLoading.value = true
            try {
            val previousAlbumIds = cachedResult.value?.groupIds.orEmpty()
            // The previous group ids come from the cached batch, or an empty list. The engine work
            // runs on the IO dispatcher.
            val result = withContext(Dispatchers.IO, CleanupSuspendLambda(engine, folderId, previousAlbumIds, folderImageFiles))
            // A null result leaves previewResult null, so a later call can try again.
            if (result != null) {
                previewResult.value = result
                // Warm the memory cache for the first few images of the new batch
                result.images.take(3).forEach { imageFile ->
                    val request = ImageRequest.Builder(context)
                        .data(imageFile.uri)
                        .size(512, 512)
                        .memoryCacheKey(imageFile.uri.toString())
                        .build()
                    // Each request is sized 512x512 and keyed by the uri string in the memory
                    // cache. enqueue starts it without suspending load.
                    imageLoader.enqueue(request)
                }
            }
            } finally {
                // The flag is cleared even if the fetch throws or is cancelled, so the isLoading
                // guard does not block later calls.
                isLoading.value = false
            }
        }
    }
}
