/*
 * Two coroutine bodies, one for x and one for y, that turn a packed long back into an Offset. Each
 * passes that Offset, with its Animatable, to the two-argument function of the same name.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The zoom jobs launch these with the target offset packed in a long, as Java holds an Offset.

/** [AnimateOffsetXCoroutine] towards the x of the packed [offset]. */
class AnimateOffsetXCoroutine(
    private val anim: Animatable<Float, *>,
    private val offset: Long,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * unpackFloat1 reads the high 32 bits as x and unpackFloat2 reads the low 32 bits as y,
     * rebuilding the whole Offset.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        AnimateOffsetXCoroutine(anim, Offset(unpackFloat1(offset), unpackFloat2(offset)))
}

/** [AnimateOffsetYCoroutine] towards the y of the packed [offset]. */
class AnimateOffsetYCoroutine(
    private val anim: Animatable<Float, *>,
    private val offset: Long,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * This unpacks the long the same way as the x version, and the full Offset is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        AnimateOffsetYCoroutine(anim, Offset(unpackFloat1(offset), unpackFloat2(offset)))
}
