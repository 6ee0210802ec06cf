/*
 * Builds four callbacks over shared animatables and states, then hands them to detectTapGestures.
 * That call suspends while it dispatches double taps, long presses, presses and taps to those
 * callbacks.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Offset
import app.ui.ImageActionCallback
import app.ui.UiEventCallback
import kotlinx.coroutines.CoroutineScope

class TapGestureHandler(
    private val offsetXAnimatable: Animatable<Float, *>,
    private val offsetYAnimatable: Animatable<Float, *>,
    private val zoomAnimatable: Animatable<Float, *>,
    private val scope: CoroutineScope,
    private val pressedState: MutableState<Boolean>,
    private val pressTimeState: MutableLongState,
    private val hoverState: MutableState<Boolean>,
    private val dragState: MutableState<Boolean>,
    private val tapState: MutableState<Boolean>,
    private val longPressState: MutableState<Boolean>,
    private val releaseTimeState: MutableLongState,
    private val rippleState: MutableState<Boolean>,
    private val resetAnimatable: Animatable<Float, *>,
    private val callbacks: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // The double-tap callback shares the x, y and zoom animatables with the tap handler, so
        // animations from either act on the same values. The cast requires ImageActionCallback to
        // be an (Offset) -> Unit.
        val onDoubleTap = ImageActionCallback(offsetXAnimatable, offsetYAnimatable, zoomAnimatable, scope, pressedState) as (Offset) -> Unit
        // The long-press callback receives the same pressTimeState that PressHandler stamps at
        // each press, plus the hover and drag flags, with kind 6.
        val onLongPress = UiEventCallback(pressTimeState, hoverState, dragState, 6)
        // Argument order matters here. tapState and longPressState become PressHandler's two
        // conditions, hoverState is the flag it sets after release, and dragState is the flag it
        // clears.
        val onPress = PressHandler(pressTimeState, tapState, longPressState, hoverState, dragState)
        // The tap handler receives the x, y and zoom animatables, the hover flag,
        // releaseTimeState, rippleState, resetAnimatable and callbacks. The cast requires
        // TapHandler to be an (Offset) -> Unit.
        val onTap = TapHandler(offsetXAnimatable, hoverState, releaseTimeState, scope, offsetYAnimatable, zoomAnimatable, rippleState, resetAnimatable, callbacks) as (Offset) -> Unit
        // The positional arguments follow detectTapGestures' parameter order: onDoubleTap,
        // onLongPress, onPress, onTap. Swapping any two would route gestures to the wrong
        // callback.
        pointerScope.detectTapGestures(onDoubleTap, onLongPress, onPress, onTap)
    }
}
