/*
 * Moves the album or month clean-up on to its next batch, and AddImageWorker runs that step as a
 * suspend lambda. The finished batch is marked in engine.prefs under the key of the album or
 * month. Then the next batch, taken from the prefetch slot or from the engine, is written into the
 * deck's state holders. Every holder is passed in from outside, so the caller's composition sees
 * the new images, phase and counters as soon as they are set.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.deck.DeckSnapshotOps
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * The clean-up batch on the deck is used up (TrashImageAction launches this when its last photo went,
 * PageSelectionHandler when the card is dealt past it): the batch's groups count as processed and its checkpoint
 * goes, then the next batch of the album's similar groups comes in, the one PreviewLoadEffect fetched ahead
 * ([prefetched]) or else a new one from [engine]. The album is [album], or the month [month] while [monthMode] is on
 * (as PreviewLoadEffect reads them); its photos are taken out of [photos]. With no group left the clean-up is
 * complete: [phase] becomes COMPLETED and [onDone] runs. A new batch starts at its first card with none [trashed].
 * The tag coroutines and [AddImageWorker] hand their arguments on to it unchanged, in the order DeckContentLambda's
 * handlers take its state holders. AlbumGrid.launchScreen, which ScreenLaunchContinuation resumes, is this function
 * under its compiled name.
 */
suspend fun runTagAction(
    engine: AlbumCleanupEngine?,
    album: Album?,
    onDone: () -> Unit,
    batch: MutableState<Any?>,
    phase: MutableState<in CleanupPhase>,
    monthMode: State<Any?>,
    month: State<Any?>,
    photos: List<*>,
    totalGroups: MutableIntState,
    pendingGroups: MutableIntState,
    remainingImages: MutableIntState,
    prefetched: MutableState<Any?>,
    images: MutableState<in List<ImageFile>>,
    index: MutableIntState,
    trashed: MutableIntState,
) {
    // With no engine or no album nothing happens: no batch is marked and no state holder changes.
    if (engine == null || album == null) return
    // Month mode counts only when monthMode.value is exactly true. A null or non-Boolean value
    // means album mode even if a month is set.
    val session = (month.value as MonthInfo?)?.takeIf { monthMode.value == true }
    // One key serves both the prefs and the engine queries. For example, a month session gives
    // session.toKey() everywhere, so its processed groups and counts never mix with those stored
    // under album.id.
    val id = session?.toKey() ?: album.id
    (batch.value as AlbumCleanupBatch?)?.let { done ->
        engine.prefs.markGroupsProcessed(id, done.groupIds)
        // Marking comes before clearing the checkpoint. That way the groups of the finished batch
        // are recorded before its resume point goes.
        engine.prefs.clearCheckpoint(id)
    }
    // A month session hands the engine its own image list. An album hands over only
    // DeckSnapshotOps.cleanableImages of the ImageFile entries in photos, and entries of other
    // types are dropped by filterIsInstance.
    val next = prefetched.value as AlbumCleanupBatch?
        ?: engine.cleanupAlbum(id, session?.images ?: DeckSnapshotOps.cleanableImages(album, photos.filterIsInstance<ImageFile>()))
    // The prefetch slot is emptied, so a batch fetched ahead is used at most once and the next
    // call goes back to the engine.
    prefetched.value = null
    // The batch is stored even when it is null. A following call then finds no finished batch and
    // marks nothing.
    batch.value = next
    if (next == null) {
        images.value = emptyList()
        phase.value = CleanupPhase.COMPLETED
        onDone()
        return
    }
    // A new batch restarts the deck. It shows the batch's images from card 0 with the trash count
    // at zero, in the BROWSING phase.
    images.value = next.images
    index.intValue = 0
    trashed.intValue = 0
    phase.value = CleanupPhase.BROWSING
    // The counts are read after the finished groups were marked, so the groups just processed are
    // no longer among the pending ones.
    totalGroups.intValue = engine.getTotalGroupCount(id)
    pendingGroups.intValue = engine.getPendingGroupCount(id)
    remainingImages.intValue = engine.getRemainingImageCount(id)
}

/** The deck's filing emptied a clean-up batch ([AddImageAction]): the next batch comes through [runTagAction]. */
class AddImageWorker(
    private val repository: AlbumCleanupEngine?,
    private val album: Album?,
    private val callback: () -> Unit,
    private val progress: MutableState<Any?>,
    private val status: MutableState<in CleanupPhase>,
    private val error: MutableState<*>,
    private val result: MutableState<*>,
    private val selectedImages: List<Any?>,
    private val position: MutableIntState,
    private val total: MutableIntState,
    private val cursor: MutableIntState,
    private val loading: MutableState<Any?>,
    private val images: MutableState<List<ImageFile>>,
    private val countState: MutableIntState,
    private val page: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The arguments pass by position, not by name. status fills phase, error fills monthMode,
     * result fills month, selectedImages fills photos, and the last seven fill the counters, the
     * prefetch slot, images, index and trashed in that order. The scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = runTagAction(
        repository, album, callback, progress, status, error, result, selectedImages, position, total, cursor, loading,
        images, countState, page
    )
}
