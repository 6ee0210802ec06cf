package app.ui.components

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Attaches reorder dragging to this pointer input, and drags start only after a long press. The
 * state holders are shared across the four handlers, so start, drag, end and cancel all read and
 * write one drag state.
 *
 * The names are the handlers' slots as this file has them; what each holds is the handlers' field: [isDragging]
 * the dragged album's id, [listState] the flag that the held press opened the album, [isScrolling] the flag that
 * the finger moved past the slop, [currentRawPos] the delayed-open job, [hoverTarget] the albums in their order,
 * [offsetX]/[offsetY] the drag so far, [totalDragX]/[totalDragY] a card's width and height, [columns] the cells
 * before the first album, [itemHeightPx] the gap between columns; [onRearranged] hears whether a drag is on,
 * [onDragStart] opens an album by id and [onDragEnd] gets the album ids in their new order.
 */
suspend fun PointerInputScope.dragGestureHandler3(dragIsDisabled: Boolean, context: Context, album: Album, index: Int, onRearranged: (Boolean) -> Unit, locks: CoroutineScope, isDragging: MutableState<String?>, fromIndex: MutableIntState, toIndex: MutableIntState, offsetX: MutableFloatState, offsetY: MutableFloatState, autoScrollOffset: MutableFloatState, isScrolling: MutableState<Boolean>, listState: MutableState<Boolean>, pointerX: MutableFloatState, pointerY: MutableFloatState, dragStartFirstVisibleItemScrollOffset: MutableFloatState, currentRawPos: MutableState<Job?>, onDragStart: (String) -> Unit, onDragEnd: (List<String>) -> Unit, hoverTarget: MutableState<List<Album>>, totalDragX: MutableFloatState, totalDragY: MutableFloatState, columns: Int, itemHeightPx: Float, density: Density, isDragMode: Boolean) {
    // When disabled, this returns at once and this pointer input handles no drags at all.
    if (!dragIsDisabled) {
        // A cancelled drag goes to the reset handler, not the end handler. Any change to drag
        // state must be undone in both paths.
        detectDragGesturesAfterLongPress(
            onDragStart = DragStartHandler2(context, album, index, onRearranged, locks, isDragging, fromIndex, toIndex, offsetX, offsetY, autoScrollOffset, isScrolling, listState, pointerX, pointerY, dragStartFirstVisibleItemScrollOffset, currentRawPos, onDragStart)::invoke,
            onDragEnd = DragEndHandler2(context, onDragStart, album, onDragEnd, onRearranged, currentRawPos, dragStartFirstVisibleItemScrollOffset, listState, isScrolling, toIndex, fromIndex, hoverTarget, isDragging, offsetX, offsetY, autoScrollOffset)::invoke,
            onDragCancel = DragResetHandler(onRearranged, currentRawPos, dragStartFirstVisibleItemScrollOffset, isDragging, fromIndex, toIndex, offsetX, offsetY, autoScrollOffset, isScrolling, listState)::invoke,
            onDrag = DragSelectHandler(context, listState, offsetX, offsetY, autoScrollOffset, isScrolling, currentRawPos, pointerY, dragStartFirstVisibleItemScrollOffset, fromIndex, totalDragX, totalDragY, columns, itemHeightPx, density, isDragMode, hoverTarget, toIndex)::invoke
        )
    }
}
