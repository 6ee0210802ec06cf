/*
 * Instantly resets value to 1 and process and progress to 0, springs springBack to zero, then
 * calls the callback.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun sequenceAnimation(value: Animatable<Float, AnimationVector1D>, process: Animatable<Float, AnimationVector1D>, progress: Animatable<Float, AnimationVector1D>, springBack: Animatable<Float, AnimationVector1D>, callback: () -> Unit) {
    value.snapTo(1f)
    process.snapTo(0f)
    progress.snapTo(0f)
    // Suspends until the spring settles; if the coroutine is cancelled mid-spring, the callback
    // never runs.
    springBack.animateTo(0f, spring(dampingRatio = 0.92f, stiffness = 600f))
    callback.invoke()
}
