/*
 * Snaps a progress animatable and an x/y pair together, showing the given offset only once
 * progress has passed 1.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

internal suspend fun OffsetSnapCoroutine(
    startAnimatable: Animatable<Float, AnimationVector1D>,
    progress: Float,
    xAnimatable: Animatable<Float, AnimationVector1D>,
    yAnimatable: Animatable<Float, AnimationVector1D>,
    offset: Offset,
) {
    startAnimatable.snapTo(targetValue = progress)
    // The negated test sends NaN, like any value above 1, to this branch; for example, 1.2 applies
    // the offset, while 1.0 and 0.5 reset it to zero.
    if (!(progress <= 1f)) {
        xAnimatable.snapTo(targetValue = offset.x)
        yAnimatable.snapTo(targetValue = offset.y)
    } else {
        xAnimatable.snapTo(targetValue = 0f)
        yAnimatable.snapTo(targetValue = 0f)
    }
}
