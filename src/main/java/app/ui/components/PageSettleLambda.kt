/*
 * Runs as a coroutine block that springs the shared animatable to a fixed target.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

/** 以弹簧动画将值推至 0.88 */
class PageSettleLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val spring: SpringSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends until the spring settles; another animateTo on this Animatable cancels it.
        this.animatable.animateTo(0.88f, this.spring)
    }
}
