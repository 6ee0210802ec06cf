/*
 * Jumps two animatables to the x and y of an offset without animating, as a suspend lambda run in
 * a coroutine scope.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SnapToOffset(
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offset: Offset,
    private val offsetYAnimatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use: the offset packed in a long, and the continuation slot of a suspend lambda. */
    constructor(offsetXAnimatable: Animatable<Float, *>, packedOffset: Long, offsetYAnimatable: Animatable<Float, *>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(offsetXAnimatable, Offset(unpackFloat1(packedOffset), unpackFloat2(packedOffset)), offsetYAnimatable)

    override suspend fun invoke(scope: CoroutineScope) {
        // snapTo stops any animation running on that Animatable. For Offset(10f, -4f), x reaches
        // 10 first, and y keeps its old value until the second call completes.
        offsetXAnimatable.snapTo(offset.x)
        offsetYAnimatable.snapTo(offset.y)
    }
}
