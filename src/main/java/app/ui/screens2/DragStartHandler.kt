/*
 * Installs drag detection that hands each drag to a ZoomPanGestureHandler2, but only when the
 * threshold value exceeds 1.01. The handler receives the three animatables, the coroutine scope
 * and both mutable states, so drags act on that shared state.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.components.ZoomPanGestureHandler2
import kotlinx.coroutines.CoroutineScope

class DragStartHandler(
    private val threshold: Float,
    private val offsetXAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetYAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val offsetState: MutableLongState,
    private val flagState: MutableState<Size>,
)  {
    suspend operator fun invoke(receiver: PointerInputScope) {
        // The comparison is strict. For example, 1.01 or 1.0 installs nothing, while 1.5 installs
        // the detector.
        if (threshold > 1.01f) {
            // The final literal 1 is passed through unchanged. flagState holds a Size value
            // despite its name.
            val dragHandler = ZoomPanGestureHandler2(offsetXAnimatable, offsetYAnimatable, scaleAnimatable, scope, offsetState, flagState, 1)
            // detectDragGestures suspends while the pointer scope is active and calls the handler
            // for each drag movement.
            receiver.detectDragGestures(onDrag = dragHandler::invoke)
        }
    }
}
