package app.ui.screens2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends for the life of the pointer input; taps are routed through a PanGestureHandler given
 * these bounds and tolerance, and onTap is passed to it as onPan.
 */
suspend fun TapGestureCoroutine(
    pointerScope: PointerInputScope,
    xMin: Float,
    yMin: Float,
    xMax: Float,
    yMax: Float,
    tolerance: Float,
    onTap: (Float) -> Unit
) {
    pointerScope.detectTapGestures(
        onTap = PanGestureHandler(
            xMin,
            yMin,
            xMax,
            yMax,
            tolerance,
            onTap
        )::invoke
    )
}
