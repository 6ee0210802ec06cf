/*
 * When enabled, sets both the stored gesture offset and the animatable's offset to zero at once,
 * with no animation.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

suspend fun ResetOffsetEffect(
    offsetX: Animatable<Float, *>,
    enabled: State<Boolean>,
    gestureOffset: MutableFloatState,
) {
    if (!enabled.value) return

    gestureOffset.floatValue = 0f
    offsetX.snapTo(0f)
}
