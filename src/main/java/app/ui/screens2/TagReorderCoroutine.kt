package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album

/**
 * Passes every argument unchanged and in order to runTagAction, like tagLoadCoroutine and
 * tagSaveCoroutine. The parameter order must stay aligned with runTagAction.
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
