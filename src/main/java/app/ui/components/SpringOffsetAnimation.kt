/*
 * Springs offsetYAnimatable to the y of startOffset and ignores x. A damping ratio of 0.8, below
 * 1, permits a slight overshoot. The call suspends until the animation settles or is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

/**
 * 弹簧动画，将 Animatable 移动到偏移的 y 值。
 */
private suspend fun springOffsetAnimation(
    offsetYAnimatable: Animatable<Float, AnimationVector1D>,
    startOffset: Offset
) {
    offsetYAnimatable.animateTo(
        targetValue = startOffset.y,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f)
    )
}
