/*
 * Suspending entry point that forwards its full argument list, unchanged and in order, to
 * runTagAction.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import com.drameza.v3.data.model.Album

/**
 * Besides viewModel, album and onDone, only order is a plain List; the rest are MutableState or
 * MutableIntState holders shared with the caller.
 */
suspend fun tagSaveCoroutine(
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
