/*
 * Provides tagReorderCoroutine, which passes its arguments unchanged to runTagAction. It also
 * provides a class that holds the same arguments as fields, so the call can be handed around as a
 * suspend (CoroutineScope) -> Unit block.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The parameter list and its order match the class fields below; runTagAction's result is returned
 * as is.
 */
suspend fun tagReorderCoroutine(
    viewModel: AlbumCleanupEngine,
    album: Album,
    onDone: () -> Unit,
    tags: MutableState<Any?>,
    selected: MutableState<Any?>,
    dragging: MutableState<Any?>,
    draggedIndex: MutableState<Any?>,
    order: List<Any>,
    startIndex: MutableIntState,
    targetIndex: MutableIntState,
    scrollIndex: MutableIntState,
    pending: MutableState<Any?>,
    busy: MutableState<Any?>,
    count: MutableIntState,
    position: MutableIntState
) = runTagAction(viewModel, album, onDone, tags, selected, dragging, draggedIndex, order, startIndex, targetIndex, scrollIndex, pending, busy, count, position)

/** The block PageSelectionHandler launches for a page past the loaded ones: [tagReorderCoroutine] over its arguments. */
class TagReorderCoroutine(
    private val viewModel: AlbumCleanupEngine,
    private val album: Album,
    private val onDone: () -> Unit,
    private val tags: MutableState<Any?>,
    private val selected: MutableState<Any?>,
    private val dragging: MutableState<Any?>,
    private val draggedIndex: MutableState<Any?>,
    private val order: List<Any>,
    private val startIndex: MutableIntState,
    private val targetIndex: MutableIntState,
    private val scrollIndex: MutableIntState,
    private val pending: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val count: MutableIntState,
    private val position: MutableIntState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Each invoke calls tagReorderCoroutine afresh with the stored arguments, in the caller's
    // coroutine. Because the fields hold the caller's state objects themselves, every run sees
    // their current values.
    override suspend fun invoke(scope: CoroutineScope) = tagReorderCoroutine(
        viewModel, album, onDone, tags, selected, dragging, draggedIndex, order, startIndex, targetIndex, scrollIndex,
        pending, busy, count, position
    )
}
