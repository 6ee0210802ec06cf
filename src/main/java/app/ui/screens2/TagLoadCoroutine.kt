/*
 * Suspending entry point that hands every argument, in the same order, to runTagAction and returns
 * its result.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album

/**
 * Most arguments are Compose state holders, so runTagAction works directly on the caller's tag
 * list, selection, drag and index state rather than on copies.
 */
suspend fun tagLoadCoroutine(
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
