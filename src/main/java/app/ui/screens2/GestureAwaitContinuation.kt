/*
 * Installs pinch-zoom handling on a pointer input block: invoke builds one PinchZoomGestures
 * handler from the offset and scale animatables, the scope and the two states, then runs that
 * handler for every gesture.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class GestureAwaitContinuation(
    private val onGesture: (Boolean) -> Unit,
    private val animX: Animatable<Float, AnimationVector1D>,
    private val animY: Animatable<Float, AnimationVector1D>,
    private val animScale: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val lastGestureState: MutableLongState,
    private val pressedState: MutableState<Size>,
) {
    suspend fun invoke(pointerScope: PointerInputScope) {
        val gesture = PinchZoomGestures(
            onZoomActive = onGesture,
            offsetXAnim = animX,
            offsetYAnim = animY,
            scaleAnim = animScale,
            scaleScope = scope,
            lastZoomTime = lastGestureState,
            sizeState = pressedState
        )
        // awaitEachGesture repeats until the pointer input coroutine is cancelled, waiting for all
        // pointers to lift between gestures, so the same handler instance serves each gesture.
        pointerScope.awaitEachGesture { with(gesture) { invoke() } }
    }
}
