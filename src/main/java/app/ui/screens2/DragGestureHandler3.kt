package app.ui.screens2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.common.DragStartCallback

// ═══════════════════════════════════════════════════════════════════════
// Gesture handlers
// ═══════════════════════════════════════════════════════════════════════

/** Detects drags: [onDragEnd] runs when a drag ends, each drag step goes through a [DragCallback]. */
internal suspend fun PointerInputScope.DragGestureHandler3(
    onDragEnd: () -> Unit,
    slop: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    threshold: Float,
    onDrag: (Float) -> Unit
) {
    val end = DragStartCallback(6, onDragEnd)
    
    val handler = DragGestureHandler2(slop, valueRange, threshold, onDrag)
    
    // detectDragGestures calls onDrag for each move once touch slop is passed, and onDragEnd when
    // the pointers lift. A cancelled drag does not reach onDragEnd.
    detectDragGestures(onDragEnd = end, onDrag = handler::invoke)
}
