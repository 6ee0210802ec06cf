package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class SnapToOffset(
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offset: Offset,
    private val offsetYAnimatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapTo jumps without animating; X is set before Y, in separate suspending calls.
        offsetXAnimatable.snapTo(offset.x)
        offsetYAnimatable.snapTo(offset.y)
    }
}
