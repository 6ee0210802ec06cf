/*
 * Holds an Animatable, a target and a tween spec, so one animation can be stored and launched
 * later through a plain call.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec

/**
 * @param target 目标值
 */
class AnimateToTargetLambda(
    private val animatable: Animatable<Float, *>,
    private val target: Float,
    private val animationSpec: TweenSpec<Float>
) {
    /**
     * 执行动画到目标值
     */
    suspend operator fun invoke() {
        // Suspends until animateTo reaches the target or the animation is cancelled.
        animatable.animateTo(target, animationSpec)
    }
}
