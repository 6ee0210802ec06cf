/*
 * Installs drag detection only when the scale captured at construction exceeds 1.01. Each drag
 * event is passed to a ZoomPanGestureHandler2 built from the same animatables, coroutine scope and
 * states.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class DragGestureHandler2(
    private val scale: Float,
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offsetYAnimatable: Animatable<Float, *>,
    private val scaleAnimatable: Animatable<Float, *>,
    private val startCallback: CoroutineScope,
    private val pressTimeState: MutableLongState,
    private val dragState: MutableState<Size>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Drags are only handled while the scale is above 1.01.
        if (scale > 1.01f) {
            // The handler receives the three animatables, the scope and the press-time and size
            // states, plus a trailing 0 passed as it stands.
            val dragHandler = ZoomPanGestureHandler2(offsetXAnimatable, offsetYAnimatable, scaleAnimatable, startCallback, pressTimeState, dragState, 0)
            // At scale 1.0 the block returns at once and no drag detection runs. Scale is fixed
            // for each instance, so a new instance is needed to react to a zoom change.
            pointerScope.detectDragGestures(onDrag = dragHandler::invoke)
        }
    }
}
