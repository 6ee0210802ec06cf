/*
 * Runs multi-touch transform detection inside a pointer input scope and sends every gesture event
 * to a GestureHandler. That handler is built from the same scale and offset Animatables, coroutine
 * scope, timestamp state and size state held here.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class GestureTransformLoop(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetXAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetYAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val lastTimestamp: MutableLongState,
    private val gestureState: MutableState<Size>
) {
    /**
     * This is a member extension on PointerInputScope, so callers must invoke it from a
     * pointerInput receiver and bring this object into scope. detectTransformGestures keeps
     * suspending until that pointer input coroutine is cancelled.
     */
    suspend fun PointerInputScope.invoke() {
        detectTransformGestures(
            onGesture = GestureHandler(scaleAnimatable, offsetXAnimatable, offsetYAnimatable, scope, lastTimestamp, gestureState)::invoke
        )
    }
}
