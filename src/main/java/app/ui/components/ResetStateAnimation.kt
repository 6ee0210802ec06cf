/*
 * Clears the shared gesture state and springs the animatable to 0f without bounce; also builds an
 * Offset callback that forwards only the x coordinate to dragGestureSection.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.ui.screens2.dragGestureSection

suspend fun ResetStateAnimation(animatable: Animatable<Float, AnimationVector1D>, state: MutableState<GestureState>) {
    // Cleared before the suspending animation starts, so observers see NONE at once, even if the
    // animation is later cancelled.
    with(state) { value = GestureState.NONE }
    with(animatable) { animateTo(0f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f)) }
}

// Hands the x position of each received offset on to SettingCard.dragGestureSection
fun ShimmerDrawer(enabled: Boolean, offsetX: Float, offsetY: Float, radius: Float, onTap: (Any?) -> Unit): (Offset) -> Unit = { offset ->
    dragGestureSection(offsetX, offsetY, radius, offset.x, enabled, onTap)
}
