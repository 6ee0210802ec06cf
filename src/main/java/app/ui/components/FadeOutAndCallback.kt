/*
 * Springs the animatable to 0, then calls onFinished; if the animation is cancelled, onFinished
 * does not run.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun FadeOutAndCallback(animatable: Animatable<Float, AnimationVector1D>, onFinished: () -> Unit) {
	animatable.animateTo(0f, spring(dampingRatio = 0.92f, stiffness = 600f))
	onFinished()
}
