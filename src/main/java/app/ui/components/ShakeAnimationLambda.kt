/*
 * Animates the given offset to -5 with the supplied spring, suspending the caller until the
 * animation ends.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

internal suspend fun `ShakeAnimationLambda`(
    scope: CoroutineScope,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    springSpec: SpringSpec<Float>,
) {
    offsetAnimatable.animateTo(-5.0f, springSpec)
}
