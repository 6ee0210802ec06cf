/*
 * Smoothly scrolls a list of 44dp rows inside a 160dp window to put the row at index in the
 * window's middle.
 */
package app.ui.components

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

suspend fun ScrollToItemAnimation(density: Density, index: Int, scrollState: ScrollState) {
	val itemH = with(density) { 44.dp.toPx() }
	val windowH = with(density) { 160.dp.toPx() }
	// Scroll so the item's center lines up with the window's center
	val target = (itemH * index + itemH / 2f - windowH / 2f).toInt().coerceAtLeast(0)
	scrollState.animateScrollTo(target, spring(dampingRatio = 0.75f, stiffness = 400f))
}
