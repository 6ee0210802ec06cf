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
    override suspend fun invoke(scope: CoroutineScope) = AlbumLoadContinuation(
        album, photos, engine, onDone, pendingItems, onSelect, loading, monthMode, month, phase, batch, images, index,
        offset, pendingGroups, remainingImages, prefetched, analysingId, progress, totalGroups, totalImages
    ).load()
}

/**
 * Outside a clean-up: the deck's next batch of [batchSize] photos out of [pool] through the deck's [BatchFetchLoader]
 * ([fetch] is the recommendation fetcher); [batchTotal] takes the batch's size.
 */
class AlbumPreviewSetup(
    private val fetch: suspend (List<ImageFile>, Int) -> List<ImageFile>,
    private val pool: List<ImageFile>,
    private val batchSize: Int,
    private val loading: MutableState<Boolean>,
    private val images: MutableState<List<ImageFile>>,
    private val index: MutableIntState,
    private val batchTotal: MutableIntState,
    private val phase: MutableState<CleanupPhase>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        images.value = emptyList()
        loading.value = true
        BatchFetchLoader(pool, false, false, fetch, batchSize, loading, images, index, batchTotal, phase)()
        loading.value = false
        batchTotal.intValue = images.value.size
    }
}
