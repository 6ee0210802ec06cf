/*
 * Connects a card's tap gestures to handlers built from its shared animatables and state holders.
 * detectTapGestures chooses among double tap, long press and plain tap. The press callback runs on
 * every touch-down, before the gesture's final kind is known, and wraps AwaitPressRelease with the
 * card's flags.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.ui.AlbumStateUpdater

internal suspend fun PointerInputScope.DetectCardGestures(
    scale: Float,
    scope: CoroutineScope,
    albumId: Long,
    containerSize: MutableState<Size>,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    rotateAnimatable: Animatable<Float, AnimationVector1D>,
    isDragging: MutableState<Boolean>,
    isPressed: MutableState<Boolean>,
    showAnimatronic: MutableState<Boolean>,
    longClickTriggered: MutableState<Boolean>,
    onClick: () -> Unit,
    lastClickTime: MutableLongState
) {
    // The handler objects are built once, when this function is called, and reused for every
    // gesture the detector loop sees. Because onDoubleTap is supplied, detectTapGestures reports a
    // single tap only after the double-tap timeout has passed without a second tap.
    detectTapGestures(
        onDoubleTap = TapGestureHandler2(scale, scope, albumId, containerSize, scaleAnimatable, offsetAnimatable, rotateAnimatable, 0) as (Offset) -> Unit,
        onLongPress = AlbumStateUpdater(isDragging as MutableState<Any?>, isPressed as MutableState<Any?>, 4) as (Offset) -> Unit,
        onPress = { offset -> AwaitPressRelease(offset, isPressed, showAnimatronic, longClickTriggered, isDragging) },
        onTap = DoubleTapGuard(scaleAnimatable, onClick, isDragging, lastClickTime, scope, offsetAnimatable, rotateAnimatable, 0) as (Offset) -> Unit
    )
}
