/*
 * Decides which album's cleanup batch to show and publishes it into the screen's Compose states.
 * load() raises the loading flag, then picks a source: the selected month when cancelled,
 * otherwise the initial album's cleanable images. loadPreview first tries to restore a batch for
 * that album when it still has pending groups. Failing that, it picks a random unfinished album
 * from pendingItems, runs that album's cleanup flow if needed, and publishes the result. Each path
 * that returns normally ends with statusState set to BROWSING or COMPLETED.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.AlbumCleanupInfo
import app.album.CleanupState
import app.ui.components.MonthInfo
import app.deck.DeckSnapshotOps
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

class AlbumLoadContinuation(
    private val initialAlbum: Album?,
    private val albumList: List<ImageFile>,
    private val repository: AlbumCleanupEngine,
    private val onFinished: () -> Unit,
    private val pendingItems: List<AlbumCleanupInfo>,
    private val onSelect: (Album) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val cancelledState: MutableState<Boolean>,
    private val selectedState: MutableState<MonthInfo?>,
    private val statusState: MutableState<CleanupPhase>,
    private val resultState: MutableState<AlbumCleanupBatch?>,
    private val titleState: MutableState<List<*>?>,
    private val countState: MutableIntState,
    private val offsetState: MutableIntState,
    private val totalState: MutableIntState,
    private val indexState: MutableIntState,
    private val pendingState: MutableState<Album?>,
    private val tagState: MutableState<String?>,
    private val animState: MutableState<Float>,
    private val foundIndexState: MutableIntState,
    private val maxState: MutableIntState,
) {
    suspend fun load() {
        AlbumComposables.setLoading(loadingState, true)
        try {
            // A cancelled session with a chosen month previews that month instead of the initial
            // album; with no month selected it falls through to the COMPLETED check below.
            if (cancelledState.value && selectedState.value != null) {
                val month = selectedState.value
                loadPreview(
                            month?.toKey(),
                            month?.images ?: emptyList()
                        )
                return
            }

            if (initialAlbum == null || cancelledState.value) {
                statusState.value = CleanupPhase.COMPLETED
                return
            }
            loadPreview(
                        initialAlbum.id,
                        DeckSnapshotOps.cleanableImages(initialAlbum, albumList)
                    )
        } finally {
            // Runs on every early return and on exceptions or coroutine cancellation, so the
            // loading flag is always lowered when load leaves.
            AlbumComposables.setLoading(loadingState, false)
        }
    }

    private suspend fun loadPreview(
                albumId: String?,
                images: List<ImageFile>
            ) {
        // A null album key or an empty image list ends the session without touching the
        // repository.
        if (albumId == null || images.isEmpty()) {
            statusState.value = CleanupPhase.COMPLETED
            return
        }

        val queueSize = repository.getPendingGroupCount(albumId)
        // Only an album with pending groups left is resumed; if cleanupAlbum returns null the code
        // continues to the random-pick path. This branch refreshes totalState and indexState but
        // leaves foundIndexState and maxState as they were.
        if (queueSize > 0) {
            val restored = repository.cleanupAlbum(albumId, images)
            if (restored != null) {
                resultState.value = restored
                titleState.value = restored.images
                countState.intValue = 0
                offsetState.intValue = 0
                statusState.value = CleanupPhase.BROWSING
                totalState.intValue = repository.getPendingGroupCount(albumId)
                indexState.intValue = repository.getRemainingImageCount(albumId)
                return
            }
        }
        if (cancelledState.value) {
            statusState.value = CleanupPhase.COMPLETED
            return
        }

        onFinished()

        // Keeps unskipped albums with unprocessed groups; the difference is clamped at zero, e.g.
        // totalGroups 10 with processedGroups 4 leaves 6 and qualifies, while 12 processed of 10
        // gives 0 and is excluded.
        val candidates = pendingItems.filter { !it.isSkipped && maxOf(it.totalGroups - it.processedGroups, 0) > 0 }
        if (candidates.isEmpty()) {
            statusState.value = CleanupPhase.COMPLETED
            return
        }

        val selected = candidates.random()
        val selectedAlbum = selected.album
        onSelect(selectedAlbum)

        val cachePosition = selected.totalGroups

        // Clears the repository's current-album record, both in memory and in prefs, before the
        // new album is processed.
        repository.state = CleanupState.IDLE
        repository.currentAlbumId = null
        repository.prefs.setCurrentAlbumId(null)
        pendingState.value = null

        val albumImages = DeckSnapshotOps.cleanableImages(
                    selectedAlbum,
                    albumList
                )

        // A negative totalGroups sends the album through cleanupFlow first; tagState holds its id
        // while the flow is collected, and animState starts at 0 for ProgressConsumer to advance.
        if (cachePosition < 0) {
            tagState.value = selectedAlbum.id
            AlbumComposables.setProgress(
                        0f,
                        animState
                    )

            val progressFlow = repository.cleanupFlow(
                        selectedAlbum,
                        albumImages
                    )
            progressFlow.collect(ProgressConsumer(
                        animState,
                        2
                    ))
            tagState.value = null
        }

        // Reached on both paths, so an album with non-negative totalGroups goes straight to
        // cleanupAlbum without the progress flow.
        val result = repository.cleanupAlbum(
                    selectedAlbum.id,
                    albumImages
                )

        if (result != null) {
            resultState.value = result
            titleState.value = result.images
            countState.intValue = 0
            offsetState.intValue = 0
            statusState.value = CleanupPhase.BROWSING
            foundIndexState.intValue = repository.getTotalGroupCount(selectedAlbum.id)
            totalState.intValue = repository.getPendingGroupCount(selectedAlbum.id)
            maxState.intValue = repository.getTotalImageCount(selectedAlbum.id)
            indexState.intValue = repository.getRemainingImageCount(selectedAlbum.id)
            onFinished()
        } else {
            statusState.value = CleanupPhase.COMPLETED
        }
    }
}
