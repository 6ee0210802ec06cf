/*
 * Returns a swipe card to its resting state. Eleven animations spring back toward their rest
 * values in parallel, and the gesture, timing, index, job and bitmap state is then reset in place.
 * The animations are launched as children of the receiver scope and are not awaited, so the state
 * resets below run at once while the springs are still moving.
 */
package app.ui.components

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.resetAnimationsSuspend(
    images: List<ImageFile>,
    onReset: ((Boolean) -> Unit)?,
    offsetXAnim: Animatable<Float, *>,
    offsetYAnim: Animatable<Float, *>,
    scaleAnim: Animatable<Float, *>,
    rotationAnim: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
    sizeAnim: Animatable<Float, *>,
    sizeTarget: Float,
    cornerAnim: Animatable<Float, *>,
    blurAnim: Animatable<Float, *>,
    tiltAnim: Animatable<Float, *>,
    shadowAnim: Animatable<Float, *>,
    shadowTarget: Float,
    fadeAnim: Animatable<Float, *>,
    gestureState: MutableState<GestureState>,
    flagState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    countState: MutableIntState,
    timeState: MutableState<Long>,
    alphaState: MutableFloatState,
    offsetState: MutableFloatState,
    indexState: MutableIntState,
    lastIndexState: MutableIntState,
    targetTimeState: MutableState<Long>,
    delayJobState: MutableState<Job?>,
    preloadJobState: MutableState<Job?>,
    bitmapState: MutableState<Bitmap?>,
    bitmapIdState: MutableState<Long?>,
    nextImageState: MutableState<ImageFile?>,
    nextBitmapState: MutableState<Bitmap?>,
    readyState: MutableState<Boolean>,
    pendingResultState: MutableState<Any?>
) {
    // A damping ratio below 1 lets each spring overshoot its target and settle with a bounce.
    val animationSpec = spring<Float>(
        dampingRatio = 0.5f,
        stiffness = 200f
    )
    launch {
        offsetXAnim.animateTo(0f, animationSpec)
    }
    launch {
        offsetYAnim.animateTo(0f, animationSpec)
    }
    launch {
        scaleAnim.animateTo(1f, animationSpec)
    }
    launch {
        rotationAnim.animateTo(0f, animationSpec)
    }
    launch {
        alphaAnim.animateTo(1f, animationSpec)
    }
    launch {
        sizeAnim.animateTo(sizeTarget, animationSpec)
    }
    launch {
        cornerAnim.animateTo(0f, animationSpec)
    }
    launch {
        blurAnim.animateTo(0f, animationSpec)
    }
    launch {
        tiltAnim.animateTo(0f, animationSpec)
    }
    launch {
        shadowAnim.animateTo(shadowTarget, animationSpec)
    }
    launch {
        fadeAnim.animateTo(1f, animationSpec)
    }
    gestureState.value = GestureState.NONE
    SwipeStateUtils.setFlag(flagState, false)
    visibleState.value = false
    loadingState.value = false
    SwipeStateUtils.setPending(pendingState, false)
    // The count restarts at 1 when any image remains, and at 0 for an empty list.
    val newCount = if (images.isNotEmpty()) 1 else 0
    countState.intValue = newCount
    // Uptime milliseconds are unaffected by changes to the wall clock, so this start time can be
    // compared with later uptime readings.
    val nowMillis = SystemClock.uptimeMillis()
    SwipeStateUtils.setStartTime(timeState, nowMillis)
    alphaState.floatValue = 0f
    offsetState.floatValue = 0f
    // Both indices are set to -1, a value that lies outside every list position.
    indexState.intValue = -1
    lastIndexState.intValue = -1
    targetTimeState.value = 0L
    // The optional reset listener is called with false after the flags above have been cleared.
    onReset?.invoke(false)
    // Each job is cancelled before its reference is cleared, so the reset never discards a handle
    // to work that would keep running.
    delayJobState.value?.cancel(null)
    delayJobState.value = null
    preloadJobState.value?.cancel(null)
    preloadJobState.value = null
    // A bitmap is recycled only if it is present and not already recycled; the state is then set
    // to null so readers get null instead of released pixels.
    val oldBitmap = bitmapState.value
    if (oldBitmap != null && !oldBitmap.isRecycled) {
        oldBitmap.recycle()
    }
    bitmapState.value = null
    // The id paired with the current bitmap is cleared together with the bitmap.
    SwipeStateUtils.clearBitmapCache(bitmapIdState)
    nextImageState.value = null
    // The preloaded next image and its bitmap are released in the same way as the current one.
    val oldNextBitmap = nextBitmapState.value
    if (oldNextBitmap != null && !oldNextBitmap.isRecycled) {
        oldNextBitmap.recycle()
    }
    nextBitmapState.value = null
    readyState.value = false
    pendingResultState.value = null
}
