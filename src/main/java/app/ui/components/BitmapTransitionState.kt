/*
 * Holds observable state for an overlay that shows a bitmap at given bounds and animates it, and
 * runTransition drives one full run. It copies its arguments into the state holders, makes the
 * overlay visible and tweens the animatable from 0 to 1, mirroring each frame into progress. After
 * the tween it calls onDone, hides the overlay, restores the DOWN direction and recycles the
 * bitmap.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

class BitmapTransitionState {
 
val visible = mutableStateOf(false)
val progress = mutableFloatStateOf(0f)
val offsetX = mutableFloatStateOf(0f)
val offsetY = mutableFloatStateOf(0f)
val bitmap = mutableStateOf<Bitmap?>(null)
val bounds = mutableStateOf(Rect.Zero)
/**
 * Stored for readers only; the tween's own length comes from the transitionMs argument.
 */
val durationMs = mutableFloatStateOf(2000f)
val direction = mutableStateOf(SlideDirection.DOWN)
val animatable = Animatable(0f)
/** The recycle-bin button's bounds in the root: a card sent to the bin flies to its anchor ([BoundsAnchors]). */
var trashButtonBounds = Rect.Zero

suspend fun runTransition(
    bitmap: Bitmap?,
    bounds: Rect,
    offsetX: Float,
    offsetY: Float,
    durationMs: Float,
    direction: SlideDirection = SlideDirection.DOWN,
    transitionMs: Int,
    onDone: () -> Unit
) {
    this.bitmap.value = bitmap
    this.bounds.value = bounds
    this.offsetX.floatValue = offsetX
    this.offsetY.floatValue = offsetY
    this.durationMs.floatValue = durationMs
    this.direction.value = direction
    visible.value = true
    progress.floatValue = 0f

    // Snapping to 0 first makes a repeated run start from the beginning rather than from a
    // leftover 1.
    animatable.snapTo(0f)
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = transitionMs,
            delayMillis = 0,
            easing = CubicBezierEasing(0.2f, 0.9f, 0.25f, 1f)
        )
    ) {
        // Copies each frame's value into progress so composables reading progress recompose.
        this@BitmapTransitionState.progress.floatValue = this.value
    }

    // onDone runs while the overlay is still visible and the bitmap still set.
    onDone()
    visible.value = false
    progress.floatValue = 0f
    this.direction.value = SlideDirection.DOWN

    val toRecycle = this.bitmap.value
    // The bitmap is cleared from state before recycle, so no draw reads a recycled bitmap.
    this.bitmap.value = null
    toRecycle?.recycle()
}
}
