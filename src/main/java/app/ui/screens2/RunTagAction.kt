package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * The clean-up batch on the deck is used up (TrashImageAction launches this when its last photo went): the batch's
 * groups count as processed and its checkpoint goes, then the next batch of [album]'s similar groups comes in, the
 * one PreviewLoadEffect fetched ahead ([prefetched]) or else a new one from [engine] over [albumImages]. With no
 * group left the clean-up is complete: [phase] becomes COMPLETED and [onDone] runs. [trashed] keeps counting across
 * batches. The tag coroutines and [AddImageWorker] hand their arguments on to it unchanged. AlbumGrid.launchScreen,
 * which ScreenLaunchContinuation resumes, is this function under its compiled name.
 */
suspend fun runTagAction(
    engine: AlbumCleanupEngine,
    album: Album,
    onDone: () -> Unit,
    batch: MutableState<Any?>,
    phase: MutableState<in CleanupPhase>,
    loading: MutableState<in Boolean>,
    pendingGroups: MutableState<in Int>,
    albumImages: List<*>,
    totalGroups: MutableIntState,
    totalImages: MutableIntState,
    remainingImages: MutableIntState,
    prefetched: MutableState<Any?>,
    images: MutableState<in List<ImageFile>>,
    index: MutableIntState,
    trashed: MutableIntState,
) {
    (batch.value as AlbumCleanupBatch?)?.let { done ->
        engine.prefs.markGroupsProcessed(album.id, done.groupIds)
        engine.prefs.clearCheckpoint(album.id)
    }
    loading.value = true
    val next = prefetched.value as AlbumCleanupBatch?
        ?: engine.cleanupAlbum(album.id, albumImages.filterIsInstance<ImageFile>())
    prefetched.value = null
    loading.value = false
    batch.value = next
    if (next == null) {
        images.value = emptyList()
        phase.value = CleanupPhase.COMPLETED
        onDone()
        return
    }
    images.value = next.images
    index.intValue = 0
    phase.value = CleanupPhase.BROWSING
    totalGroups.intValue = engine.getTotalGroupCount(album.id)
    pendingGroups.value = engine.getPendingGroupCount(album.id)
    totalImages.intValue = engine.getTotalImageCount(album.id)
    remainingImages.intValue = engine.getRemainingImageCount(album.id)
}

/** The deck's filing emptied a clean-up batch ([AddImageAction]): the next batch comes through [runTagAction]. */
class AddImageWorker(
    private val repository: AlbumCleanupEngine,
    private val album: Album,
    private val callback: () -> Unit,
    private val progress: MutableState<Any?>,
    private val status: MutableState<CleanupPhase>,
    private val error: MutableState<Any?>,
    private val result: MutableState<Any?>,
    private val selectedImages: List<Any?>,
    private val position: MutableIntState,
    private val total: MutableIntState,
    private val cursor: MutableIntState,
    private val loading: MutableState<Any?>,
    private val images: MutableState<List<Any?>>,
    private val countState: MutableIntState,
    private val page: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runTagAction(
        repository, album, callback, progress, status, error, result, selectedImages, position, total, cursor, loading,
        images, countState, page
    )
}
