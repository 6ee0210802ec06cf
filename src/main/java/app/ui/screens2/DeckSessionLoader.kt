/*
 * Prepares a cleanup deck session for one album and writes the outcome into Compose state owned by
 * the caller. invoke marks the album as current, gathers its cleanable images, waits for the
 * engine's progress flow to finish, then either restores a saved batch and position or asks the
 * engine for a new batch. Each outcome sets the shared image list, indices, phase and four
 * counters. Every path that returns normally ends by calling onDone and then clearing isLoading.
 */
package app.ui.screens2

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.deck.DeckSnapshotOps
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

class DeckSessionLoader(
    private val album: Album,
    private val useCheckpoint: Boolean,
    private val repository: AlbumCleanupEngine,
    private val albums: List<ImageFile>,
    private val context: Context,
    private val onLoading: (Boolean) -> Unit,
    private val onComplete: (Album) -> Unit,
    private val onDone: () -> Unit,
    private val currentAlbumId: MutableState<String?>,
    private val progress: MutableState<Float>,
    private val checkpoint: MutableState<AlbumCleanupBatch?>,
    private val currentImagePath: MutableState<List<ImageFile>>,
    private val currentIndex: MutableIntState,
    private val startIndex: MutableIntState,
    private val pageOffset: MutableIntState,
    private val mode: MutableState<CleanupPhase>,
    private val countOne: MutableIntState,
    private val countTwo: MutableIntState,
    private val countThree: MutableIntState,
    private val countFour: MutableIntState,
    private val isLoading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        currentAlbumId.value = album.id
        // Progress restarts at 0 so the bar never shows the previous album's value while this
        // album's flow is collected.
        progress.value = 0f
        // 强制新规划时先 resetAlbum，且不走 checkpoint 恢复。
        if (useCheckpoint) repository.resetAlbum(album.id)

        val imagePaths = DeckSnapshotOps.cleanableImages(album, albums)
        // Early return: onDone is called and isLoading is cleared before leaving on this path.
        if (imagePaths.isEmpty()) {
            currentAlbumId.value = null
            Toast.makeText(context, "该图集没有可清理的照片", Toast.LENGTH_SHORT).show()
            onDone()
            isLoading.value = false
            return
        }

        // 等待后台识别完成，期间更新进度。
        repository.cleanupFlow(album, imagePaths).collect { value ->
            progress.value = value.coerceIn(0f, 1f)
        }
        // collect suspends until the flow completes, so the album is cleared as current only after
        // progress has finished. Each emitted value was clamped on the way in, so 1.2 shows as 1.0
        // and -0.1 as 0.
        currentAlbumId.value = null

        // 强制新规划时不走 checkpoint 恢复。
        val restored = if (useCheckpoint) {
            null
        } else {
            kotlinx.coroutines.withContext(
                kotlinx.coroutines.Dispatchers.IO,
            ) {
                val checkpointBatch = repository.getAlbumCheckpoint(album.id)
                if (checkpointBatch != null) {
                    val filteredImages = checkpointBatch.images
                    if (filteredImages.isNotEmpty()) {
                        val currentIndexFromCheckpoint = repository.loadCurrentIndex(album.id)
                        if (currentIndexFromCheckpoint > 0) {
                            checkpointBatch to currentIndexFromCheckpoint
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }

        // On restore, both currentIndex and startIndex take the saved index, so a saved index of
        // 12 sets both to 12. A new plan instead starts at 0 with startIndex -1. In both cases the
        // counters are re-read from the engine after the batch is applied.
        if (restored != null) {
            val (checkpointBatch, restoredIndex) = restored
            onLoading(true)
            checkpoint.value = checkpointBatch
            currentImagePath.value = checkpointBatch.images
            currentIndex.intValue = restoredIndex
            startIndex.intValue = restoredIndex
            pageOffset.intValue = 0
            mode.value = CleanupPhase.BROWSING
            countOne.intValue = repository.getTotalGroupCount(album.id)
            countTwo.intValue = repository.getPendingGroupCount(album.id)
            countThree.intValue = repository.getTotalImageCount(album.id)
            countFour.intValue = repository.getRemainingImageCount(album.id)
            Log.d("DeckScreen", "Restored from checkpoint: index=$restoredIndex")
        } else {
            // 没有可恢复的进度：直接新规划。
            val cleanupResult = repository.cleanupAlbum(album.id, imagePaths)
            // A null result means no batch was produced. The session then goes to COMPLETED with
            // an empty image list and zeroed counters instead of BROWSING, and onComplete receives
            // the album.
            if (cleanupResult != null) {
                onLoading(true)
                checkpoint.value = cleanupResult
                currentImagePath.value = cleanupResult.images
                currentIndex.intValue = 0
                startIndex.intValue = -1
                pageOffset.intValue = 0
                mode.value = CleanupPhase.BROWSING
                countOne.intValue = repository.getTotalGroupCount(album.id)
                countTwo.intValue = repository.getPendingGroupCount(album.id)
                countThree.intValue = repository.getTotalImageCount(album.id)
                countFour.intValue = repository.getRemainingImageCount(album.id)
            } else {
                countOne.intValue = 0
                countTwo.intValue = 0
                countThree.intValue = 0
                countFour.intValue = 0
                onLoading(true)
                onComplete(album)
                checkpoint.value = null
                currentImagePath.value = emptyList()
                mode.value = CleanupPhase.COMPLETED
            }
        }
        // Both branches reach this point. If any repository call above throws, neither call runs
        // and isLoading keeps its current value.
        onDone()
        isLoading.value = false
    }
}
