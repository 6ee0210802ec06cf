package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Snaps the scale to [overscrollDistance]. The offsets snap to [lastStretchAmount] when the
 * distance is not at most 1f, and back to zero otherwise.
 */
internal suspend fun CoroutineScope.stretchReset(
    overscrollDistance: Float,
    lastStretchAmount: Offset,
    scale: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // Scale takes the distance as is in both branches, so 1.2f leaves a 1.2x scale together with
    // the last stretch offsets.
    scale.snapTo(overscrollDistance)

    // Written as a negated check so that NaN also takes the stretched branch
    if (!(overscrollDistance <= 1f)) {
        offsetX.snapTo(lastStretchAmount.x)
        offsetY.snapTo(lastStretchAmount.y)
    } else {
        // Exactly 1f counts as unstretched and recenters the offsets.
        offsetX.snapTo(0f)
        offsetY.snapTo(0f)
    }
}
