/*
 * Applies one drag delta to a swipe card, branching on the ordinal of viewMode's SwipeDirection to
 * pick how each axis follows the finger and which effects fire. Ordinal 1 is a horizontal fling
 * with a one-shot haptic. Ordinal 2 is an upward drag that starts a preview bitmap load. Ordinal 3
 * is a downward drag that either dismisses or opens a grid where drag distance picks a cell index.
 * Any other ordinal moves freely. Latch flags and grid anchors live in caller-owned state, so they
 * persist between calls. Rotation and flingGateProgress are recomputed from offsetX at the end,
 * except when the dismiss path returns early.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Applies one drag step to the card offsets, then updates rotation and the
 * direction-specific side effects (preview loading, dismiss, grid selection, haptics).
 */
suspend fun swipeAnimation(
    offsetY: Animatable<Float, AnimationVector1D>,
    dragOffset: Offset,
    offsetX: Animatable<Float, AnimationVector1D>,
    hapticEnabled: Boolean,
    swipeUpThreshold: Float,
    context: Context,
    onDismiss: (() -> Unit)?,
    dismissDisabled: Boolean,
    dismissThreshold: Float,
    launchedEffectScope: CoroutineScope,
    favoriteImages: List<*>,
    pullDownThreshold: Float,
    gridCellWidth: Float,
    gridCellHeight: Float,
    gridColumns: Int,
    totalImages: Int,
    flingThreshold: Float,
    rotationDistance: Float,
    rotation: Animatable<Float, AnimationVector1D>,
    viewMode: MutableState<SwipeDirection>,
    imageLoading: MutableState<Boolean>,
    currentBitmap: MutableState<Bitmap?>,
    bitmapImage: ImageFile,
    bitmapKey: MutableState<Long?>,
    imageLoadJob: MutableState<Job?>,
    swipeUpHapticTriggered: MutableState<Boolean>,
    pullDownTriggered: MutableState<Boolean>,
    gridBitmapLoading: MutableState<Boolean>,
    bitmap: MutableState<Bitmap?>,
    loadedBitmapKey: MutableState<Any?>,
    loadedBitmapFailed: MutableState<Boolean>,
    favoriteFeatureActive: MutableState<Boolean>,
    scrollHapticStartX: MutableFloatState,
    scrollHapticStartY: MutableFloatState,
    scrollFocusedIndex: MutableIntState,
    scrollLastUpdateTime: MutableState<Long>,
    scrollLastHapticIndex: MutableIntState,
    onScrollHapticFeedback: (Int) -> Unit,
    scrollThrottleMs: MutableState<Long>,
    previousScrollIndex: MutableIntState,
    onScrollInternalKeyChange: (Int) -> Unit,
    flingHapticTriggered: MutableState<Boolean>,
    flingGateProgress: MutableFloatState
) {
    // Branches follow the declaration order of SwipeDirection
    when (viewMode.value.ordinal) {
        // X follows the drag fully while Y moves at only 20% of the drag, so the card stays
        // roughly level.
        1 -> {
            val currentDragX = offsetX.value + dragOffset.x
            offsetX.snapTo(currentDragX)
            offsetY.snapTo(offsetY.value + dragOffset.y * 0.2f)
            // flingHapticTriggered latches after the first crossing, and nothing in this function
            // clears it. For example, with flingThreshold 200, offsets 190 then 210 vibrate once,
            // and a later 250 does not.
            if (hapticEnabled && !flingHapticTriggered.value && kotlin.math.abs(currentDragX) > flingThreshold) {
                flingHapticTriggered.value = true
                VibrationHelper.vibrateDoubleTick(context)
            }
        }
        2 -> {
            // Clamping to at most 0 keeps the card at or above its origin. For example, offsetY
            // -50 with a drag of +80 gives 30, which is clamped to 0.
            val currentDragY = (offsetY.value + dragOffset.y).coerceAtMost(0f)
            offsetY.snapTo(currentDragY)
            offsetX.snapTo(offsetX.value + dragOffset.x * 0.3f)
            // The load starts only when nothing is loading and no bitmap is held. Any previous job
            // is cancelled before a new IO job is stored. The key is recorded before launching and
            // handed to the loader together with viewMode.
            if (!imageLoading.value && currentBitmap.value == null) {
                val id = bitmapImage.id
                bitmapKey.value = id
                imageLoading.value = true
                imageLoadJob.value?.cancel()
                imageLoadJob.value = launchedEffectScope.launch(Dispatchers.IO) {
                    CardThumbnailLoaderVariant(
                        bitmapImage,
                        context,
                        id,
                        viewMode,
                        bitmapKey,
                        currentBitmap,
                        imageLoading,
                        imageLoadJob
                    )
                }
            }
            // Crossing above swipeUpThreshold gives one heavy vibration and sets the latch.
            if (hapticEnabled && !swipeUpHapticTriggered.value && -currentDragY > swipeUpThreshold) {
                swipeUpHapticTriggered.value = true
                VibrationHelper.vibrateHeavy(context)
            }
            // Coming back to or below the threshold clears the latch and gives one light
            // vibration, so each crossing in either direction fires only once.
            if (hapticEnabled && swipeUpHapticTriggered.value && -currentDragY <= swipeUpThreshold) {
                swipeUpHapticTriggered.value = false
                VibrationHelper.vibrateLight(context, true)
            }
        }
        3 -> {
            // Downward mode clamps Y to at least 0, and X follows at 70% of the drag.
            val currentDragY = (offsetY.value + dragOffset.y).coerceAtLeast(0f)
            offsetY.snapTo(currentDragY)
            offsetX.snapTo(offsetX.value + dragOffset.x * 0.7f)
            // With a usable dismiss callback, a pull past dismissThreshold dismisses once, guarded
            // by pullDownTriggered. The return skips the grid logic and also the rotation update
            // at the end.
            if (onDismiss != null && !dismissDisabled) {
                if (currentDragY > dismissThreshold && !pullDownTriggered.value) {
                    pullDownTriggered.value = true
                    if (hapticEnabled) {
                        VibrationHelper.vibrateDoubleTick(context)
                    }
                    onDismiss.invoke()
                    // X and Y springs run in separate coroutines, so they animate at the same
                    // time.
                    launchedEffectScope.launch {
                        ClearStateSpringAnimation(offsetX, viewMode)
                    }
                    launchedEffectScope.launch {
                        ZeroSpringAnimation(offsetY)
                    }
                }
                return
            }
            // The grid bitmap loads at most once: only when no load is in flight and no bitmap is
            // held.
            if (!SwipeStateUtils.isLoading(gridBitmapLoading) && bitmap.value == null) {
                SwipeStateUtils.loadBitmap(
                    image = bitmapImage,
                    scope = launchedEffectScope,
                    loading = gridBitmapLoading,
                    bitmap = bitmap,
                    loadedBitmapKey = loadedBitmapKey,
                    loadedBitmapFailed = loadedBitmapFailed,
                    context = context,
                    viewMode = viewMode
                )
            }
            // Grid mode activates on the first call past dismissThreshold. The anchors saved below
            // make later cell movement relative to this point.
            val shouldActivate = currentDragY > dismissThreshold && !favoriteFeatureActive.value
            if (shouldActivate) {
                SwipeStateUtils.setFlag(favoriteFeatureActive, true)
                scrollHapticStartX.floatValue = offsetX.value
                scrollHapticStartY.floatValue = currentDragY
                // Focus starts at index 1 when favoriteImages is non-empty, otherwise at 0.
                val baseIndex = if (favoriteImages.isNotEmpty()) 1 else 0
                scrollFocusedIndex.intValue = baseIndex
                SwipeStateUtils.setTime(scrollLastUpdateTime, SystemClock.uptimeMillis())
                scrollLastHapticIndex.intValue = baseIndex
                pullDownTriggered.value = true
                launchedEffectScope.launch {
                    notifyCallbackEffect(onScrollHapticFeedback, hapticEnabled, context)
                }
            }
            // Dragging back above pullDownThreshold leaves grid mode. It resets focus and anchors,
            // and sets scrollLastHapticIndex to -1 so any index counts as new next time.
            if (favoriteFeatureActive.value && currentDragY < pullDownThreshold) {
                favoriteFeatureActive.value = false
                pullDownTriggered.value = false
                scrollFocusedIndex.intValue = 0
                scrollHapticStartY.floatValue = 0f
                SwipeStateUtils.setTime(scrollLastUpdateTime, SystemClock.uptimeMillis())
                scrollLastHapticIndex.intValue = -1
                launchedEffectScope.launch {
                    dismissDialogJob(onScrollHapticFeedback, hapticEnabled, context)
                }
                // The bitmap is recycled before its reference is dropped, and the loading flag is
                // cleared so the next activation loads again.
                bitmap.value?.let { bmp ->
                    if (!bmp.isRecycled) {
                        bmp.recycle()
                    }
                }
                bitmap.value = null
                SwipeStateUtils.clearFlag(gridBitmapLoading)
            }
            if (favoriteFeatureActive.value) {
                val currentTime = SystemClock.uptimeMillis()
                // Grid selection is throttled to roughly one update per frame
                val shouldUpdate = shouldActivate || (currentTime - scrollThrottleMs.value >= 16)
                if (shouldUpdate) {
                    val deltaX = offsetX.value - scrollHapticStartX.floatValue
                    val deltaY = currentDragY - scrollHapticStartY.floatValue
                    // toInt truncates toward zero, so the focus moves only after a full cell. For
                    // example, deltaX 250 with cells of width 100 gives 2, and -50 gives 0.
                    val gridOffsetX = (deltaX / gridCellWidth).toInt()
                    val gridOffsetY = (deltaY / gridCellHeight).toInt()
                    val startIndex = if (favoriteImages.isNotEmpty()) 1 else 0
                    val startRow = startIndex / gridColumns
                    val startCol = startIndex % gridColumns
                    // maxRow is a ceiling division: 10 images in 4 columns give 3 rows.
                    // gridColumns and totalImages must be at least 1, otherwise the division or
                    // the empty coerceIn range throws.
                    val maxRow = (totalImages + gridColumns - 1) / gridColumns
                    val targetCol = (startCol + gridOffsetX).coerceIn(0, gridColumns - 1)
                    val targetRow = (startRow + gridOffsetY).coerceIn(0, maxRow - 1)
                    // The final clamp covers the short last row. For example, row 2 and column 3
                    // of 4 columns gives 11, which becomes 9 when there are 10 images.
                    val targetIndex = (targetRow * gridColumns + targetCol).coerceIn(0, totalImages - 1)
                    // previousScrollIndex filters repeats of the same target; scrollFocusedIndex
                    // decides whether the visible focus actually changes.
                    if (targetIndex != previousScrollIndex.intValue || shouldActivate) {
                        previousScrollIndex.intValue = targetIndex
                        scrollThrottleMs.value = currentTime
                        if (targetIndex != scrollFocusedIndex.intValue || shouldActivate) {
                            // No vibration on the activation call, or when the index equals the
                            // last one that vibrated.
                            val shouldVibrate =
                                hapticEnabled && targetIndex != scrollLastHapticIndex.intValue && !shouldActivate
                            scrollFocusedIndex.intValue = targetIndex
                            SwipeStateUtils.setTime(scrollLastUpdateTime, currentTime)
                            scrollLastHapticIndex.intValue = targetIndex
                            launchedEffectScope.launch {
                                indexCallbackJob(onScrollInternalKeyChange, targetIndex, shouldVibrate, context)
                            }
                        }
                    }
                }
            }
        }
        else -> {
            // Other ordinals let both axes follow the drag one to one.
            offsetX.snapTo(offsetX.value + dragOffset.x)
            offsetY.snapTo(offsetY.value + dragOffset.y)
        }
    }
    // Rotation is 15 degrees per rotationDistance of X, damped to 30% in DOWN mode and clamped to
    // ±20. For example, offsetX 300 with distance 150 gives 30, clamped to 20; in DOWN mode it
    // gives 9.
    val dampingFactor = if (viewMode.value == SwipeDirection.DOWN) 0.3f else 1.0f
    val rawRotation = offsetX.value / rotationDistance * 15f * dampingFactor
    val targetRotation = rawRotation.coerceIn(-20f, 20f)
    rotation.snapTo(targetRotation)
    // Progress toward the fling threshold, clamped to the range 0 to 1. For example, offsetX -100
    // with threshold 200 gives 0.5.
    flingGateProgress.floatValue = (kotlin.math.abs(offsetX.value) / flingThreshold).coerceIn(0f, 1f)
}
