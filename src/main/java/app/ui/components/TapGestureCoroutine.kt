/*
 * Suspends inside pointer input, detecting taps on the element. Each tap is forwarded to the
 * invoke of an ImageTapHandler, which is built once per call from the press callback, the image,
 * the pressed and last-tap states, and a fixed 1.
 */
package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.drameza.v3.data.model.ImageFile

suspend fun PointerInputScope.TapGestureCoroutine(
    onPressAction: (Any?, Any?) -> Any?,
    image: ImageFile,
    pressedState: MutableState<Any?>,
    lastTapState: MutableState<Any?>,
) {
    detectTapGestures(
        onTap = ImageTapHandler(
            onPressAction,
            image,
            pressedState,
            lastTapState,
            1,
        )::invoke,
    )
}
