package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The clean-up batch on the deck is used up (TrashImageAction launches this when its last photo went): the batch's
 * groups count as processed and its checkpoint goes, then the next batch of [album]'s similar groups comes in, the
 * one PreviewLoadEffect fetched ahead ([prefetched]) or else a new one from [engine] over [albumImages]. With no
 * group left the clean-up is complete: [phase] becomes COMPLETED and [onDone] runs. [trashed] keeps counting across
 * batches. The tag coroutines hand their arguments on to it unchanged.
 */
suspend fun runTagAction(
    engine: AlbumCleanupEngine,
    album: Album,
    onDone: () -> Unit,
    batch: MutableState<Any?>,
    phase: MutableState<Any?>,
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
