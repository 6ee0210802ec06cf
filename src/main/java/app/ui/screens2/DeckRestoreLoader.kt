/*
 * Sets up the cleanup deck from either a saved month checkpoint or the current album, and writes
 * the outcome into many shared state holders. invoke returns immediately if checkpointing is off,
 * a batch is already held, loading is in progress or there is no repository. It chooses a key and
 * an image list, then runs CheckpointCleanupFlow on the IO dispatcher to resume a saved batch and
 * position. If that gives nothing, it asks the repository for a fresh batch. If neither produces a
 * batch, the phase becomes COMPLETED and onComplete runs.
 */
package app.ui.screens2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.CheckpointCleanupFlow
import app.deck.DeckSnapshotOps
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeckRestoreLoader(
    private val checkpointEnabled: Boolean,
    private val isLoading: Boolean,
    private val repository: AlbumCleanupEngine?,
    private val album: Album?,
    private val imageList: List<ImageFile>,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onResultCleared: (String?) -> Unit,
    private val onComplete: () -> Unit,
    private val resultState: MutableState<AlbumCleanupBatch?>,
    private val restoring: MutableState<Boolean>,
    private val checkpoint: MutableState<MonthInfo?>,
    private val currentImage: MutableState<List<ImageFile>>,
    private val restoredIndex: MutableIntState,
    private val pendingIndex: MutableIntState,
    private val offset: MutableIntState,
    private val screenMode: MutableState<CleanupPhase>,
    private val refreshing: MutableState<Boolean>,
    private val columnStart: MutableIntState,
    private val rowStart: MutableIntState,
    private val columnEnd: MutableIntState,
    private val rowEnd: MutableIntState
) {
    suspend operator fun invoke() {
        if (!checkpointEnabled) return
        if (resultState.value != null || isLoading || repository == null) return
        // Restoring with a month set resumes that month. Restoring with no month is not handled
        // here and returns below without touching any state.
        val restoreMode = restoring.value && checkpoint.value != null
        val restoreAlbumMode = restoring.value && checkpoint.value == null
        val albumId: String?
        val images: List<ImageFile>
        if (restoreMode) {
            val month2 = checkpoint.value
            albumId = month2?.toKey()
            images = month2?.images ?: emptyList()
            month2?.label
        } else {
            if (restoreAlbumMode) return
            val currentAlbum = album ?: return
            albumId = currentAlbum.id
            images = DeckSnapshotOps.cleanableImages(currentAlbum, imageList)
            currentAlbum.name
        }
        // With no key or no images, loading and the result are cleared and restoring ends, so the
        // next call takes the album path.
        if (albumId == null || images.isEmpty()) {
            onLoadingChanged(false)
            onResultCleared(null)
            checkpoint.value = null
            restoring.value = false
            return
        }
        // The flow's result is treated as a nullable pair of a batch and its Int position.
        val checkpointResult = withContext(Dispatchers.IO, CheckpointCleanupFlow(repository, albumId, images)) as Pair<*, *>?
        if (checkpointResult != null) {
            val batch = checkpointResult.first as AlbumCleanupBatch
            val index = checkpointResult.second as Int
            resultState.value = batch
            currentImage.value = batch.images
            restoredIndex.intValue = index
            // Both indices take the saved position, say 12. The fresh-batch path below uses 0 and
            // -1 instead.
            pendingIndex.intValue = index
            offset.intValue = 0
            screenMode.value = CleanupPhase.BROWSING
            AlbumComposables.setBooleanState(refreshing, false)
            // The four counters are read after the batch is stored, all keyed by the same albumId.
            columnStart.intValue = repository.getTotalGroupCount(albumId)
            rowStart.intValue = repository.getPendingGroupCount(albumId)
            columnEnd.intValue = repository.getTotalImageCount(albumId)
            rowEnd.intValue = repository.getRemainingImageCount(albumId)
            Log.d("DeckScreen", "Restored from checkpoint: index=$index")
            return
        }
        // No checkpoint to restore: build a fresh batch instead
        val freshBatch = repository.cleanupAlbum(albumId, images)
        if (freshBatch != null) {
            resultState.value = freshBatch
            currentImage.value = freshBatch.images
            restoredIndex.intValue = 0
            pendingIndex.intValue = -1
            offset.intValue = 0
            screenMode.value = CleanupPhase.BROWSING
            AlbumComposables.setBooleanState(refreshing, false)
            columnStart.intValue = repository.getTotalGroupCount(albumId)
            rowStart.intValue = repository.getPendingGroupCount(albumId)
            columnEnd.intValue = repository.getTotalImageCount(albumId)
            rowEnd.intValue = repository.getRemainingImageCount(albumId)
        } else {
            // Neither the checkpoint nor the repository produced a batch, so the deck ends and the
            // caller is told through onComplete.
            screenMode.value = CleanupPhase.COMPLETED
            onComplete()
        }
    }
}
