/*
 * When enabled, listens for taps in a pointer input block and hands each one to a ShimmerDrawer
 * built from the offsets, radius and callback.
 */
package app.ui.screens2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.components.ShimmerDrawer

class TapGestureContinuation(
    private val enabled: Boolean,
    private val offsetX: Float,
    private val offsetY: Float,
    private val radius: Float,
    private val onTap: (Any?) -> Unit,
) {
    suspend fun invoke(pointerScope: PointerInputScope) {
        // When disabled, invoke returns at once and no tap detection runs for this block.
        if (enabled) {
            pointerScope.detectTapGestures(
                onTap = ShimmerDrawer(
                    enabled = enabled,
                    offsetX = offsetX,
                    offsetY = offsetY,
                    radius = radius,
                    onTap = onTap
                )
            )
        }
    }
}
