/*
 * Smoothly scrolls the scroll state stored under index to center the item at position offset,
 * given 70dp items in a 360dp viewport; returns without scrolling when the map has no state for
 * that index.
 */
package app.ui.components

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

suspend fun ScrollToSelected(scrollStates: SnapshotStateMap<Int, ScrollState>, index: Int, density: Density, offset: Int) {
    val state = scrollStates[index] ?: return
    val itemHeightPx = with(density) { 70.dp.toPx() }
    // At density 1, offset 5 gives 350, viewportHalf 180, target 350 - 180 + 35 = 205.
    val center = (itemHeightPx * offset).toInt()
    val viewportHalf = with(density) { 360.dp.toPx() } / 2
    // Scroll so the selected item sits in the middle of the viewport
    state.animateScrollTo(
        (center - viewportHalf + itemHeightPx / 2).toInt().coerceAtLeast(0),
        spring(dampingRatio = 0.75f, stiffness = 400f)
    )
}
