/*
 * Snaps two offset animatables to a position that fits the current size and fraction. Nothing
 * happens while the size is empty, the offsets reset to the origin at fraction 1 or below, and
 * otherwise the current offset is passed through ImageMenu.clampOffset.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal suspend fun OffsetPulseEffect(
    fraction: Float,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    sizeState: MutableState<Size>,
) {
    val currentSize = sizeState.value
    if (currentSize.width <= 0f || currentSize.height <= 0f) {
        return
    }
    // A fraction of exactly 1f also resets, so only fractions above 1 keep an offset.
    if (fraction <= 1f) {
        offsetX.snapTo(0f)
        offsetY.snapTo(0f)
        return
    }
    val currentOffset = Offset(offsetX.value, offsetY.value)
    val maxOffset = ImageMenu.clampOffset(currentOffset, currentSize, fraction)
    offsetX.snapTo(maxOffset.x)
    offsetY.snapTo(maxOffset.y)
}
