/*
 * Resets a preview's gesture, timing, selection, job and bitmap state in one call. Five spring
 * animations start as separate coroutines in the receiver scope, so the function does not wait for
 * them and the resets below happen right away. It then clears flags and indices, records a fresh
 * start time, reports a non-dismissal through onDismiss, cancels and drops both jobs and frees
 * both held bitmaps.
 */
package app.ui.components

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ResetPreviewState(items: List<Any>, onDismiss: ((Boolean) -> Unit)?, slideAnimatable: Animatable<Float, AnimationVector1D>, fadeAnimatable: Animatable<Float, AnimationVector1D>, scaleAnimatable: Animatable<Float, AnimationVector1D>, rotateAnimatable: Animatable<Float, AnimationVector1D>, moveAnimatable: Animatable<Float, AnimationVector1D>, resultState: MutableState<GestureState>, progress: MutableFloatState, isRunning: MutableState<Boolean>, isLoaded: MutableState<Boolean>, isBusy: MutableState<Boolean>, isDismissed: MutableState<Boolean>, initialIndex: MutableIntState, startTime: MutableState<Long>, alpha: MutableFloatState, offset: MutableFloatState, selectedIndex: MutableIntState, hoveredIndex: MutableIntState, lastTapTime: MutableState<Long?>, job1: MutableState<Job?>, job2: MutableState<Job?>, bitmapA: MutableState<Bitmap?>, pendingFlag: MutableState<Boolean>, pendingBitmap: MutableState<Bitmap?>, bitmapB: MutableState<Bitmap?>, finished: MutableState<Boolean>, lastResult: MutableState<Any?>) {
    // A damping ratio of 0.5 lets these springs overshoot and bounce before settling.
    val spec = spring<Float>(dampingRatio = 0.5f, stiffness = 200f)
    launch { SpecAnimateTo(slideAnimatable, spec) }
    launch { animateFloatTo(fadeAnimatable, spec) }
    launch { ResetToZeroAnimation2(scaleAnimatable, spec).invoke(this) }
    launch { rotateAnimatable.animateTo(1f, spec) }
    launch { moveAnimatable.animateTo(1f, spec) }
    resultState.value = GestureState.NONE
    progress.floatValue = 0f
    arrayOf(isRunning, isLoaded, isBusy).forEach { state ->
        state.value = false
    }
    isDismissed.value = false
    // Starts at 1 when there are items and at 0 for an empty list.
    initialIndex.intValue = if (items.isNotEmpty()) 1 else 0
    // uptimeMillis is monotonic since boot, so later elapsed-time checks are not thrown off by
    // wall-clock changes.
    val now = SystemClock.uptimeMillis()
    startTime.value = now
    alpha.floatValue = 0f
    offset.floatValue = 0f
    // Both indices become -1, which no list item has.
    arrayOf(selectedIndex, hoveredIndex).forEach { it.intValue = -1 }
    lastTapTime.value = 0L
    // A null callback is skipped; a set one is told false.
    onDismiss?.invoke(false)
    arrayOf(job1, job2).forEach { job ->
        job.value?.cancel()
        job.value = null
    }
    bitmapA.value?.let {
        // Recycles only a bitmap that is not already recycled before the reference is cleared.
        if (!it.isRecycled) it.recycle()
    }
    bitmapA.value = null
    pendingFlag.value = false
    pendingBitmap.value = null
    bitmapB.value?.let {
        if (!it.isRecycled) it.recycle()
    }
    bitmapB.value = null
    finished.value = false
    lastResult.value = null
}
