/*
 * Scrolls a lazy list while an item is dragged near the list's top or bottom edge, and stops once
 * draggedBubble becomes null. Each pass reads touchYState and checks whether the touch lies inside
 * one of the two edge zones. How deep the touch sits in a zone gives an intensity from 0 to 1,
 * which is handed to computeDragScrollSpeed. The distance actually scrolled is added to two shared
 * float states. isScrolling tells whether the latest pass scrolled. Callers must keep touchYState
 * updated and clear draggedBubble to end the loop.
 */
package app.ui.components

import android.util.Log
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.delay

/**
 * 拖拽滚动控制：根据触摸位置在列表边缘时开始滚动。
 * 每 16ms 检查一次触摸位置，拖拽结束后停止。
 */
internal suspend fun dragScrollController(
    totalHeight: Float,
    dragStartBoundary: Float,
    dragEndBoundary: Float,
    dragThreshold: Float,
    maxScrollSpeed: Float,
    minScrollSpeed: Float,
    listState: androidx.compose.foundation.lazy.LazyListState,
    draggedBubble: androidx.compose.runtime.MutableState<String?>,
    scrollAmountState: androidx.compose.runtime.MutableFloatState,
    touchYState: androidx.compose.runtime.MutableFloatState,
    alternativeScrollOffset: androidx.compose.runtime.MutableFloatState,
    isScrolling: androidx.compose.runtime.MutableState<Boolean>
) {
    // With no active drag this returns without touching any state; otherwise the scroll total is
    // reset so it counts only this drag.
    if (draggedBubble.value == null) return
    scrollAmountState.floatValue = 0f
    while (true) {
        val currentBubble = draggedBubble.value
        // Clearing draggedBubble is the loop's only normal exit, and it also resets the scroll
        // flag and total.
        if (currentBubble == null) {
            isScrolling.value = false
            scrollAmountState.floatValue = 0f
            break
        }

        val currentTouchY = touchYState.floatValue
        val topZoneEnd = dragStartBoundary + dragThreshold
        // Example: totalHeight 1000, dragEndBoundary 100 and dragThreshold 50 put the bottom zone
        // between 850 and 900, both ends excluded.
        val dragBottomBoundary = totalHeight - dragEndBoundary
        val bottomZoneStart = dragBottomBoundary - dragThreshold
        val amount: Float

        // The top zone is tested first, so it wins wherever the two zones overlap. Touches beyond
        // the outer boundaries fall through and do not scroll.
        if (currentTouchY > dragStartBoundary && currentTouchY < topZoneEnd) {
            // 触摸点位于顶部边缘区域，向列表开头滚动
            val intensity = ((topZoneEnd - currentTouchY) / dragThreshold).coerceIn(0f, 1f)
            amount = -computeDragScrollSpeed(minScrollSpeed, maxScrollSpeed, intensity, maxScrollSpeed)
            // scrollBy returns the distance consumed, which can be smaller than amount at either
            // end of the list, so the states record real movement only.
            val scrolled = listState.scrollBy(amount)
            alternativeScrollOffset.floatValue += scrolled
            scrollAmountState.floatValue += scrolled
            isScrolling.value = true
            Log.d("DragScroll", "????????: touchY=$currentTouchY, ????=[$dragStartBoundary, $topZoneEnd], intensity=$intensity, scrolled=$scrolled")
        } else if (currentTouchY > bottomZoneStart && currentTouchY < dragBottomBoundary) {
            // 触摸点位于底部边缘区域，向列表末尾滚动
            val intensity = ((currentTouchY - bottomZoneStart) / dragThreshold).coerceIn(0f, 1f)
            amount = computeDragScrollSpeed(minScrollSpeed, maxScrollSpeed, intensity, maxScrollSpeed)
            val scrolled = listState.scrollBy(amount)
            alternativeScrollOffset.floatValue += scrolled
            scrollAmountState.floatValue += scrolled
            isScrolling.value = true
            Log.d("DragScroll", "???????: touchY=$currentTouchY, ????=[$bottomZoneStart, $dragBottomBoundary], intensity=$intensity, scrolled=$scrolled")
        } else {
            // Outside both zones nothing scrolls, but the loop keeps polling in case the touch
            // returns to an edge.
            isScrolling.value = false
        }

        // This pause of about one 60 Hz frame paces the loop, and the loop ends here if its
        // coroutine is cancelled.
        delay(16)
    }
}
