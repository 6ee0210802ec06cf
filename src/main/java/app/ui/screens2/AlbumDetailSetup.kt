/*
 * Two launch blocks, each of which builds a fresh loader over the state holders it was given and
 * awaits the loader's load. Neither keeps anything of its own between runs. Both implement suspend
 * (CoroutineScope) -> Unit, so an instance can be passed wherever a launch or LaunchedEffect block
 * is expected. All results reach the screen only through the shared MutableStates.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.AlbumCleanupInfo
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The two blocks LaunchAlbumEffect (the completion screen's "another batch") launches.

/** During a clean-up: the next batch of the album or month, through [AlbumLoadContinuation] over the same values. */
class AlbumDetailSetup(
    private val album: Album?,
    private val photos: List<ImageFile>,
    private val engine: AlbumCleanupEngine,
    private val onDone: () -> Unit,
    private val pendingItems: List<AlbumCleanupInfo>,
    private val onSelect: (Album) -> Unit,
    private val loading: MutableState<Boolean>,
    private val monthMode: MutableState<Boolean>,
    private val month: MutableState<MonthInfo?>,
    private val phase: MutableState<CleanupPhase>,
    private val batch: MutableState<AlbumCleanupBatch?>,
    private val images: MutableState<List<*>?>,
    private val index: MutableIntState,
    private val offset: MutableIntState,
    private val pendingGroups: MutableIntState,
    private val remainingImages: MutableIntState,
    private val prefetched: MutableState<Album?>,
    private val analysingId: MutableState<String?>,
    private val progress: MutableState<Float>,
    private val totalGroups: MutableIntState,
    private val totalImages: MutableIntState,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new AlbumLoadContinuation is built on every call, so repeated launches never share a
     * half-finished load. Its results land in the same album, batch, index and count states the
     * screen reads.
     */
    override suspend fun invoke(scope: CoroutineScope) = AlbumLoadContinuation(
        album, photos, engine, onDone, pendingItems, onSelect, loading, monthMode, month, phase, batch, images, index,
        offset, pendingGroups, remainingImages, prefetched, analysingId, progress, totalGroups, totalImages
    ).load()
}

/**
 * Outside a clean-up: the deck's next batch of [batchSize] photos out of [pool] through [SuggestionLoader] ([fetch] is
 * the recommendation fetcher); a new batch starts at its first card with [trashed] (the batch's count sent to the bin)
 * back at 0.
 */
class AlbumPreviewSetup(
    private val fetch: suspend (List<*>?, Int) -> List<*>,
    private val pool: List<*>?,
    private val batchSize: Int,
    private val loading: MutableState<Boolean>,
    private val images: MutableState<List<*>?>,
    private val index: MutableIntState,
    private val trashed: MutableIntState,
    private val phase: MutableState<CleanupPhase>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The same pattern for the deck. SuggestionLoader is rebuilt on each run with the pool and
     * batch size fixed when this block was constructed, so a changed batch size needs a new block.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        SuggestionLoader(fetch, pool, batchSize, loading, images, index, trashed, phase).load()
}
