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

/**
 * Attaches reorder dragging to this pointer input, and drags start only after a long press. The
 * state holders are shared across the four handlers, so start, drag, end and cancel all read and
 * write one drag state.
 */
suspend fun PointerInputScope.dragGestureHandler3(dragIsDisabled: Boolean, context: Context, album: Album, index: Int, onRearranged: (Int) -> Unit, locks: CoroutineScope, isDragging: MutableState<Boolean>, fromIndex: MutableIntState, toIndex: MutableIntState, offsetX: MutableFloatState, offsetY: MutableFloatState, autoScrollOffset: MutableFloatState, isScrolling: MutableState<Boolean>, listState: MutableState<LazyGridState?>, pointerX: MutableFloatState, pointerY: MutableFloatState, dragStartFirstVisibleItemScrollOffset: MutableFloatState, currentRawPos: MutableState<Offset>, onDragStart: (Int) -> Unit, onDragEnd: (Int) -> Unit, hoverTarget: MutableState<Int?>, totalDragX: MutableFloatState, totalDragY: MutableFloatState, columns: Int, itemHeightPx: Float, density: Density, isDragMode: Boolean) {
    // When disabled, this returns at once and this pointer input handles no drags at all.
    if (!dragIsDisabled) {
        // A cancelled drag goes to the reset handler, not the end handler. Any change to drag
        // state must be undone in both paths.
        detectDragGesturesAfterLongPress(
            onDragStart = DragStartHandler2(context, album, index, onRearranged, locks, isDragging, fromIndex, toIndex, offsetX, offsetY, autoScrollOffset, isScrolling, listState, pointerX, pointerY, dragStartFirstVisibleItemScrollOffset, currentRawPos, onDragStart),
            onDragEnd = DragEndHandler2(context, onDragStart, album, onDragEnd, onRearranged, currentRawPos, dragStartFirstVisibleItemScrollOffset, listState, isScrolling, toIndex, fromIndex, hoverTarget, isDragging, offsetX, offsetY, autoScrollOffset),
            onDragCancel = DragResetHandler(onRearranged, currentRawPos, dragStartFirstVisibleItemScrollOffset, isDragging, fromIndex, toIndex, offsetX, offsetY, autoScrollOffset, isScrolling, listState),
            onDrag = DragSelectHandler(context, listState, offsetX, offsetY, autoScrollOffset, isScrolling, currentRawPos, pointerY, dragStartFirstVisibleItemScrollOffset, fromIndex, totalDragX, totalDragY, columns, itemHeightPx, density, isDragMode, hoverTarget, toIndex)
        )
    }
}
