/*
 * Returns the point at the bottom center of measured bounds, or a caller-supplied fallback when
 * the bounds are empty.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

object BoundsAnchors {

    fun anchorBelowBounds(
        trashButtonBounds: Rect,
        fallback: Offset
    ): Offset {
        // Rect.Zero counts as not yet measured; for example, Rect(10, 20, 50, 60) yields
        // Offset(30, 60).
        if (trashButtonBounds != Rect.Zero) {
            val centerX = trashButtonBounds.center.x
            val anchorY = trashButtonBounds.bottom
            return Offset(centerX, anchorY)
        }
        return fallback
    }
}
