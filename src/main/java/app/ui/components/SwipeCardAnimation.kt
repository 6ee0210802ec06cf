/*
 * Turns each drag step on a swipe card into immediate snapTo updates of Compose Animatables,
 * choosing a branch from the ordinal of the locked direction state. Upward drags move the card up,
 * start a one-off thumbnail load and give threshold haptics. Downward drags either fire a one-shot
 * dismiss or, with no dismiss handler or while blocked, load the full image and map the drag onto
 * a grid of cells. Horizontal drags drive tilt, scale, shake and dealt-card values, gated by the
 * pager limits. Offsets build on the current Animatable values, so each call continues from the
 * previous one, and all state that lasts across steps lives in the caller's MutableState holders.
 */
package app.ui.components

import android.content.Context
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import android.graphics.Bitmap
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Applies one drag step to the swipe card, according to the locked drag direction. */
class SwipeCardAnimation(
    private val offsetYAnim: Animatable<Float, AnimationVector1D>,
    dragOffsetBoxed: Any,
    private val offsetXAnim: Animatable<Float, AnimationVector1D>,
    private val hapticsEnabled: Boolean,
    private val swipeThreshold: Float,
    private val context: Context,
    private val onDismiss: (() -> Unit)?,
    private val blocked: Boolean,
    private val dismissDistance: Float,
    private val scope: CoroutineScope,
    private val items: List<Any>,
    private val resetThreshold: Float,
    private val cellWidth: Float,
    private val cellHeight: Float,
    private val columns: Int,
    private val maxIndex: Int,
    private val cardSize: Float,
    private val entries: List<Any>,
    private val tiltAnim: Animatable<Float, AnimationVector1D>,
    private val maxTilt: Float,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val shakeAnim: Animatable<Float, AnimationVector1D>,
    private val dealtOffsetAnim: Animatable<Float, AnimationVector1D>,
    private val rotationAnim: Animatable<Float, AnimationVector1D>,
    private val zoomAnim: Animatable<Float, AnimationVector1D>,
    private val sensitivity: Float,
    private val rotationZAnim: Animatable<Float, AnimationVector1D>,
    private val direction: MutableState<GestureState>,
    private val loading: MutableState<Boolean>,
    private val thumbnail: MutableState<Bitmap?>,
    private val image: ImageFile,
    private val imageId: MutableState<Long?>,
    private val loadJob: MutableState<Job?>,
    private val hapticFired: MutableState<Boolean>,
    private val dismissFired: MutableState<Boolean>,
    private val fullLoading: MutableState<Boolean>,
    private val fullBitmap: MutableState<Bitmap?>,
    private val fullSlot: MutableState<Boolean>,
    private val swiping: MutableState<Boolean>,
    private val gridActive: MutableState<Boolean>,
    private val startX: MutableFloatState,
    private val startY: MutableFloatState,
    private val hasItems: MutableIntState,
    private val lastTime: MutableState<Long?>,
    private val shownIndex: MutableIntState,
    private val controller: (GestureState) -> Unit,
    private val lastUpdate: MutableState<Long>,
    private val currentIndex: MutableIntState,
    private val updater: (Long?) -> Unit,
    private val pagerState: MutableState<SwipeLimits>,
    private val flagged: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Java hands the drag step's Offset over boxed.
    private val dragOffset = dragOffsetBoxed as Offset

    // Branches on direction's enum ordinal as read at call time, so reordering GestureState
    // changes which branch runs.
    override suspend fun invoke(launchScope: CoroutineScope) {
        when (this.direction.value.ordinal) {
            2 -> {
                // Upward drag: the card never goes below its resting position
                var newY = this.dragOffset.y + this.offsetYAnim.value
                // Clamped at 0, so the card can rise but never sink: offset -100 with a step of
                // +150 gives 50, which becomes 0.
                if (newY > 0f) {
                    newY = 0f
                }
                this.offsetYAnim.snapTo(newY)
                // Sideways motion is damped to 30% here, so a 20 px sideways step moves the card 6
                // px.
                this.offsetXAnim.snapTo(this.dragOffset.x * 0.3f + this.offsetXAnim.value)

                // Start loading the thumbnail once, cancelling any earlier load
                if (!this.loading.value && this.thumbnail.value == null) {
                    // Setting loading before the launch makes later steps skip this block while
                    // the task runs; the id is stored in imageId and passed to the task with the
                    // holders it updates.
                    val id = this.image.id
                    this.imageId.value = id
                    this.loading.value = true
                    // The earlier job is cancelled before its reference is replaced, so loadJob
                    // tracks a single job.
                    this.loadJob.value?.cancel()
                    this.loadJob.value = this.scope.launch(
                        Dispatchers.IO,
                        block = ThumbnailLoadTask(
                            this.image, this.context, id, this.direction, this.imageId,
                            this.thumbnail, this.loading, this.loadJob
                        )
                    )
                }

                // hapticFired gives one tick per crossing: with a threshold of 120, newY -130
                // ticks once, and moving back to -110 releases and re-arms it.
                if (this.hapticsEnabled && !this.hapticFired.value && -newY > this.swipeThreshold) {
                    this.hapticFired.value = true
                    VibrationHelper.tick(this.context)
                }
                if (this.hapticsEnabled && this.hapticFired.value && -newY <= this.swipeThreshold) {
                    this.hapticFired.value = false
                    VibrationHelper.release(this.context, true)
                }
            }
            3 -> {
                // Downward drag: the card never goes above its resting position
                var newY = this.offsetYAnim.value + this.dragOffset.y
                if (newY < 0f) {
                    newY = 0f
                }
                this.offsetYAnim.snapTo(newY)
                // Downward drags keep 70% of the sideways step.
                this.offsetXAnim.snapTo(this.dragOffset.x * 0.7f + this.offsetXAnim.value)

                // With a dismiss handler and not blocked, this branch returns here, so the
                // full-image load, grid logic and final Z rotation are all skipped.
                if (this.onDismiss != null && !this.blocked) {
                    // dismissFired makes onDismiss run once: with dismissDistance 300, the first
                    // step reaching 310 fires it and later steps do nothing.
                    if (newY > this.dismissDistance && !this.dismissFired.value) {
                        this.dismissFired.value = true
                        if (this.hapticsEnabled) {
                            VibrationHelper.heavyClick(this.context)
                        }
                        this.onDismiss.invoke()
                        // The two follow-up animations run as separate coroutines on scope, so
                        // this step does not wait for them.
                        this.scope.launch(block = DismissOffsetXTask(this.offsetXAnim, this.direction))
                        this.scope.launch(block = DismissOffsetYTask(this.offsetYAnim))
                    }
                    return
                }

                val isFullLoading = this.fullLoading.value
                if (!isFullLoading && this.fullBitmap.value == null) {
                    // Runs only when no load is in progress and no bitmap is held, so repeated
                    // steps do not restart the load.
                    loadFullImage(
                        this.image, this.scope, this.fullLoading, this.fullBitmap,
                        this.fullSlot, this.swiping, this.context, this.direction
                    )
                }

                // True only on the step that first passes dismissDistance; later it forces an
                // index update and suppresses that step's vibration.
                val enteringGrid = newY > this.dismissDistance && !this.gridActive.value
                if (enteringGrid) {
                    this.gridActive.value = true
                    // The offsets at entry become the anchor that later dx and dy are measured
                    // from.
                    this.startX.floatValue = this.offsetXAnim.value
                    this.startY.floatValue = newY
                    // The first cell is 1 when items is not empty, otherwise 0; the cell math
                    // below uses the same rule.
                    val initialIndex = if (this.items.isNotEmpty()) 1 else 0
                    this.hasItems.intValue = initialIndex
                    this.lastTime.value = SystemClock.uptimeMillis()
                    this.shownIndex.intValue = initialIndex
                    this.dismissFired.value = true
                    this.scope.launch(block = GridShowTask(this.controller, this.hapticsEnabled, this.context))
                }

                // Dragged back up: leave the grid and drop the full-size bitmap
                if (this.gridActive.value && newY < this.resetThreshold) {
                    // The grid is entered beyond dismissDistance and left below resetThreshold, so
                    // the two values set the hysteresis band; -1 in shownIndex matches no cell.
                    this.gridActive.value = false
                    this.dismissFired.value = false
                    this.hasItems.intValue = 0
                    this.startY.floatValue = 0f
                    this.lastTime.value = SystemClock.uptimeMillis()
                    this.shownIndex.intValue = -1
                    this.scope.launch(block = GridHideTask(this.controller, this.hapticsEnabled, this.context))
                    val bitmap = this.fullBitmap.value
                    // The bitmap is recycled only if not already recycled, then cleared with
                    // fullLoading, so the next downward step passes the load check again.
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    this.fullBitmap.value = null
                    this.fullLoading.value = false
                }

                if (this.gridActive.value) {
                    val now = SystemClock.uptimeMillis()
                    // Pick the grid cell under the drag, at most once per frame
                    if (enteringGrid || now - this.lastUpdate.value >= 16L) {
                        // Without entry, the cell is recomputed only when 16 ms have passed since
                        // lastUpdate, which is stamped only when the index changes.
                        val dx = this.offsetXAnim.value - this.startX.floatValue
                        val dy = newY - this.startY.floatValue
                        // toInt truncates toward zero, so a drag of -0.9 cell gives no shift and
                        // one of -1.2 cells shifts by one.
                        val colShift = (dx / this.cellWidth).toInt()
                        val rowShift = (dy / this.cellHeight).toInt()
                        val startIndex = if (this.items.isNotEmpty()) 1 else 0
                        val startRow = startIndex / this.columns
                        val startCol = startIndex % this.columns
                        // Ceiling division: maxIndex 7 and 3 columns give 3 rows.
                        val rows = (this.maxIndex + this.columns - 1) / this.columns
                        val col = (startCol + colShift).coerceIn(0, this.columns - 1)
                        // Example with 3 columns, maxIndex 7, items present: start cell 1 (row 0,
                        // col 1); dx 250 and dy 230 with 100 px cells shift col to 3, coerced to
                        // 2, and row to 2, giving 8, coerced to 6. columns must be positive and
                        // maxIndex at least 1, since coerceIn throws when max is below min.
                        val index = ((startRow + rowShift).coerceIn(0, rows - 1) * this.columns + col)
                            .coerceIn(0, this.maxIndex - 1)
                        if (index != this.currentIndex.intValue || enteringGrid) {
                            this.currentIndex.intValue = index
                            this.lastUpdate.value = now
                            if (index != this.hasItems.intValue || enteringGrid) {
                                // Vibrates only with haptics on, for a cell other than the one
                                // last shown, and never on the entry step.
                                val vibrate = this.hapticsEnabled && index != this.shownIndex.intValue && !enteringGrid
                                this.hasItems.intValue = index
                                this.lastTime.value = now
                                this.shownIndex.intValue = index
                                this.scope.launch(
                                    block = GridSelectTask(this.updater, index, vibrate, this.context)
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                // Horizontal drag
                val newX = this.dragOffset.x + this.offsetXAnim.value
                // Horizontal drags follow the finger 1:1 and keep 20% of the vertical step.
                this.offsetXAnim.snapTo(newX)
                this.offsetYAnim.snapTo(this.dragOffset.y * 0.2f + this.offsetYAnim.value)

                val half = this.cardSize * 0.5f
                if (newX > 0f && this.pagerState.value.canSwipeRight(this.entries.size)) {
                    // Progress reaches 1 at half the card: cardSize 400 and newX 100 give 0.5,
                    // tilt -maxTilt/2, scale 0.94, shake -2.5.
                    val progress = (newX / half).coerceIn(0f, 1f)
                    this.tiltAnim.snapTo(this.maxTilt * progress + -this.maxTilt)
                    this.scaleAnim.snapTo(0.12f * progress + 0.88f)
                    this.shakeAnim.snapTo(5f * progress + -5f)
                } else if (newX < 0f && this.pagerState.value.canSwipeLeft()) {
                    // Example: cardSize 400 and newX -100 give progress 0.5, dealt offset 340 and
                    // rotation 0.25.
                    val progress = (-newX / half).coerceIn(0f, 1f)
                    // The last dealt card's offset falls from cardSize (out of sight) to 0.7 × cardSize at full
                    // progress, so it peeks in.
                    this.dealtOffsetAnim.snapTo((1f - progress * 0.3f) * this.cardSize)
                    this.rotationAnim.snapTo(progress * 0.5f)
                } else {
                    // These equal the values at progress 0, and only this branch resets zoom, so
                    // dragging into a blocked direction returns everything to rest.
                    this.tiltAnim.snapTo(-this.maxTilt)
                    this.scaleAnim.snapTo(0.88f)
                    this.zoomAnim.snapTo(1f)
                    this.shakeAnim.snapTo(-5f)
                    this.dealtOffsetAnim.snapTo(this.cardSize)
                    this.rotationAnim.snapTo(0f)
                }

                // flagged allows one heavy click per flag, once the drag passes sensitivity in an
                // allowed direction; this method never clears it. newX of 0 takes the left-side
                // test, which cannot pass with a non-negative sensitivity.
                if (this.hapticsEnabled && !this.flagged.value && (
                        if (newX > 0f) {
                            this.pagerState.value.canSwipeRight(this.entries.size) && newX > this.sensitivity
                        } else {
                            this.pagerState.value.canSwipeLeft() && -newX > this.sensitivity
                        })
                ) {
                    this.flagged.value = true
                    VibrationHelper.heavyClick(this.context)
                }
            }
            else -> {
                // Any other ordinal moves the card 1:1 on both axes.
                this.offsetXAnim.snapTo(this.dragOffset.x + this.offsetXAnim.value)
                this.offsetYAnim.snapTo(this.dragOffset.y + this.offsetYAnim.value)
            }
        }

        // Rotate the card with its horizontal offset, damped while dragging down
        var damping = 1f
        if (this.direction.value == GestureState.DOWN) {
            damping = 0.3f
        }
        // 15 degrees per card width: offsetX 200 with cardSize 400 gives 7.5 degrees, or 2.25
        // while dragging down.
        val rotation = this.offsetXAnim.value / this.cardSize * 15f * damping
        // Without damping, the 20 degree limit is reached at an offset of about 1.33 card widths.
        this.rotationZAnim.snapTo(rotation.coerceIn(-20f, 20f))
    }
}
