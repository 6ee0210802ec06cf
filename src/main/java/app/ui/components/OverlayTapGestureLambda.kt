/*
 * Installs tap detection on a pointer-input block for the image overlay and hands each tap to
 * ImageActionHandler2. The coroutine scope, the visibility flag, the four animation holders and
 * the dismiss callback are passed through unchanged, so what a tap does to them is decided
 * entirely by that handler.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.ImageActionHandler2
import kotlinx.coroutines.CoroutineScope

internal class OverlayTapGestureLambda(
    private val scope: CoroutineScope,
    private val overlayVisible: MutableState<Boolean>,
    private val alphaAnim: Animatable<Float, AnimationVector1D>,
    private val offsetAnim: Animatable<Float, AnimationVector1D>,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val rotationAnim: Animatable<Float, AnimationVector1D>,
    private val onDismiss: () -> Unit
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {
        // detectTapGestures suspends for as long as the pointer-input block stays active, so
        // invoke does not return while taps are being watched. Only onTap is supplied, so double
        // taps and long presses get no handling here.
        p1.detectTapGestures(
            onTap = ImageActionHandler2(
                scope,
                overlayVisible,
                alphaAnim,
                offsetAnim,
                scaleAnim,
                rotationAnim,
                onDismiss
            )
        )
    }
}
