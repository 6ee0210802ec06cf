/*
 * Decides how the viewer settles once a drag ends: spring back, turn the page, play a vertical
 * exit, or move the image into a chosen album. The branch is picked by the ordinal of
 * dragDirection, then by comparing current Animatable values and fling figures with thresholds.
 * The chosen SwipeStateUtils routine receives the shared Animatables and Compose states so it can
 * reset or drive them. Whatever runs, isDismissing is set to false afterwards.
 */
package app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * 拖动结束后根据拖动方向、位移与速度决定回弹、翻页或执行退出动画
 */
class SwipeDismissLambda(
    private val animatable: Animatable<Float, *>,
    private val velocityThreshold: Float,
    private val flingDismissDistance: Float,
    private val animatable2: Animatable<Float, *>,
    private val horizontalThreshold: Float,
    private val velocityX: Float,
    private val canGoPrevious: Boolean,
    private val hapticEnabled: Boolean,
    private val context: Context,
    private val dragDirection: MutableState<GestureState>,
    private val hasVibrated: MutableState<Boolean>,
    private val file: ImageFile,
    private val density: Density,
    private val measuredBounds: Rect?,
    private val animatable6: Animatable<Float, *>,
    private val state: BitmapTransitionState,
    private val flingDismissDistance2: Float,
    private val scope: CoroutineScope,
    private val onDismiss: (Float) -> Unit,
    private val animatable3: Animatable<Float, *>,
    private val animatable4: Animatable<Float, *>,
    private val overlayVisible: MutableState<*>,
    private val cardVisible: MutableState<*>,
    private val exitInProgress: MutableState<*>,
    private val exitTarget: MutableState<*>,
    private val rotation: MutableFloatState,
    private val images: List<ImageFile>,
    private val onIndexChange: (Int) -> Unit,
    private val hasUnsavedChanges: MutableState<Boolean>,
    private val pickerVisible: MutableState<*>,
    private val albumSelectionActive: MutableState<Boolean>,
    private val selectedAlbumIndex: MutableIntState,
    private val albumBounds: MutableState<*>,
    private val pickerOffset: MutableFloatState,
    private val pickerScale: MutableFloatState,
    private val hoveredAlbumIndex: MutableIntState,
    private val highlightedAlbumIndex: MutableIntState,
    private val pendingSelection: MutableState<*>,
    private val dropTargetVisible: MutableState<*>,
    private val pickerExpanded: MutableState<*>,
    private val albumTargetBounds: MutableState<*>,
    private val flyingThumbnail: MutableState<*>,
    private val swipeHintVisible: MutableState<*>,
    private val lastSwipeResult: MutableState<*>,
    private val onMoveToAlbum: (Any?, Any?) -> Unit,
    private val onAlbumSelected: (Any?) -> Unit,
    private val albums: State<*>,
    private val currentIndex: Int,
    private val pageImages: List<ImageFile>,
    private val screenWidth: Float,
    private val onPageChange: (Int) -> Unit,
    private val screenHeight: Float,
    private val pageTransition: MutableState<*>,
    private val pageOffset: MutableIntState,
    private val isDismissing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Inside invoke, scope names this parameter, which shadows the scope property, so every
    // SwipeStateUtils call below gets the caller's scope rather than the constructor's.
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the ordinal is used: 1 is judged on horizontal offset and velocityX, 2 on
        // animatable and flingDismissDistance, 3 on whether album selection is active, and every
        // other ordinal, including 0, on both axes at once.
        when (dragDirection.value.ordinal) {
            1 -> {
                // Springs back only when neither test passes, and either one alone commits the
                // turn; with horizontalThreshold 200, an offset of 150 and a velocityX of -1000
                // still turn the page.
                if (!(abs(animatable2.value) > horizontalThreshold) && !(abs(velocityX) > 800f)) {
                    SwipeStateUtils.animateBack(
                        images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                        dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible, albumSelectionActive,
                        selectedAlbumIndex, albumBounds, pickerOffset, pickerScale, hoveredAlbumIndex,
                        highlightedAlbumIndex, pendingSelection, dropTargetVisible, pickerExpanded, albumTargetBounds,
                        flyingThumbnail, swipeHintVisible, cardVisible, exitInProgress, lastSwipeResult
                    )
                } else {
                    // A positive animatable2 value gives -1, the previous page, and zero or
                    // negative gives 1, the next page.
                    val direction = if (animatable2.value > 0f) -1 else 1
                    // A turn toward the previous page while canGoPrevious is false is refused and
                    // springs back instead.
                    if (direction < 0 && !canGoPrevious) {
                        SwipeStateUtils.animateBack(
                            images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                            dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible,
                            albumSelectionActive, selectedAlbumIndex, albumBounds, pickerOffset, pickerScale,
                            hoveredAlbumIndex, highlightedAlbumIndex, pendingSelection, dropTargetVisible,
                            pickerExpanded, albumTargetBounds, flyingThumbnail, swipeHintVisible, cardVisible,
                            exitInProgress, lastSwipeResult
                        )
                    } else {
                        // Vibration is skipped while haptics are off or hasUnsavedChanges is true,
                        // and it fires before the page-turn animation starts.
                        if (hapticEnabled && !hasUnsavedChanges.value) {
                            VibrationHelper.vibrate(context)
                        }
                        // currentIndex and pageImages travel with direction, so the target page is
                        // worked out inside animatePageTurn rather than here.
                        SwipeStateUtils.animatePageTurn(
                            currentIndex, pageImages, animatable2, screenWidth, scope, onPageChange, animatable,
                            animatable3, animatable6, animatable4, screenHeight, 180, canGoPrevious, pageTransition,
                            pageOffset, dragDirection, rotation, direction
                        )
                    }
                }
            }
            2 -> {
                // Same either-or rule on the other axis: the absolute animatable value against
                // velocityThreshold, or the magnitude of flingDismissDistance against 800; if
                // neither is exceeded the card springs back.
                if (!(abs(animatable.value) > velocityThreshold) && !(abs(flingDismissDistance) > 800f)) {
                    SwipeStateUtils.animateBack(
                        images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                        dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible, albumSelectionActive,
                        selectedAlbumIndex, albumBounds, pickerOffset, pickerScale, hoveredAlbumIndex,
                        highlightedAlbumIndex, pendingSelection, dropTargetVisible, pickerExpanded, albumTargetBounds,
                        flyingThumbnail, swipeHintVisible, cardVisible, exitInProgress, lastSwipeResult
                    )
                } else {
                    // Read before the exit call, so it carries whether hasVibrated was still false
                    // when the drag ended.
                    val notVibrated = !hasVibrated.value
                    // Unlike the page turn, this path does not vibrate here; the haptic setting
                    // and the notVibrated flag are passed in instead.
                    SwipeStateUtils.animateVerticalExit(
                        file, hapticEnabled, context, density, measuredBounds, animatable2, animatable, animatable6,
                        state, flingDismissDistance2, 440, scope, onDismiss, animatable3, animatable4, overlayVisible,
                        cardVisible, exitInProgress, exitTarget, dragDirection, rotation, notVibrated
                    )
                }
            }
            3 -> {
                // Only an active album selection commits the move, and otherwise the drag springs
                // back however far it went.
                if (albumSelectionActive.value) {
                    // Taken as a plain Int before the call, so animateIntoAlbum gets the index
                    // selected at this moment next to the mutable state it also receives.
                    val selectedIndex = selectedAlbumIndex.intValue
                    SwipeStateUtils.animateIntoAlbum(
                        file, images, hapticEnabled, context, density, animatable2, animatable, animatable6, state,
                        flingDismissDistance2, 440, scope, onMoveToAlbum, onAlbumSelected, animatable3, animatable4,
                        onIndexChange, albumBounds, albums, overlayVisible, albumTargetBounds, flyingThumbnail,
                        exitTarget, dragDirection, rotation, albumSelectionActive, selectedAlbumIndex, pickerOffset,
                        hoveredAlbumIndex, selectedIndex
                    )
                } else {
                    SwipeStateUtils.animateBack(
                        images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                        dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible, albumSelectionActive,
                        selectedAlbumIndex, albumBounds, pickerOffset, pickerScale, hoveredAlbumIndex,
                        highlightedAlbumIndex, pendingSelection, dropTargetVisible, pickerExpanded, albumTargetBounds,
                        flyingThumbnail, swipeHintVisible, cardVisible, exitInProgress, lastSwipeResult
                    )
                }
            }
            else -> {
                val absVelocityX = abs(velocityX)
                val absVertical = abs(flingDismissDistance)
                val absX = abs(animatable2.value)
                val absY = abs(animatable.value)
                // && binds tighter than ||, so a turn needs velocityX above 800 or an offset above
                // horizontalThreshold, |velocityX| above |flingDismissDistance|, and absX above
                // absY; absX 300, absY 100, threshold 200, velocityX 500 and flingDismissDistance
                // 600 pass the first test but fail the second, so it springs back.
                if (!(absVelocityX > 800f) && !(absX > horizontalThreshold) ||
                    !(absVelocityX > absVertical) || !(absX > absY)
                ) {
                    SwipeStateUtils.animateBack(
                        images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                        dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible, albumSelectionActive,
                        selectedAlbumIndex, albumBounds, pickerOffset, pickerScale, hoveredAlbumIndex,
                        highlightedAlbumIndex, pendingSelection, dropTargetVisible, pickerExpanded, albumTargetBounds,
                        flyingThumbnail, swipeHintVisible, cardVisible, exitInProgress, lastSwipeResult
                    )
                } else {
                    // From here the rules match ordinal 1: the sign of animatable2 picks the
                    // direction, a blocked previous turn springs back, and the vibration and page
                    // turn follow.
                    val direction = if (animatable2.value > 0f) -1 else 1
                    if (direction < 0 && !canGoPrevious) {
                        SwipeStateUtils.animateBack(
                            images, onIndexChange, animatable2, animatable, animatable3, animatable6, animatable4,
                            dragDirection, rotation, hasUnsavedChanges, hasVibrated, pickerVisible,
                            albumSelectionActive, selectedAlbumIndex, albumBounds, pickerOffset, pickerScale,
                            hoveredAlbumIndex, highlightedAlbumIndex, pendingSelection, dropTargetVisible,
                            pickerExpanded, albumTargetBounds, flyingThumbnail, swipeHintVisible, cardVisible,
                            exitInProgress, lastSwipeResult
                        )
                    } else {
                        if (hapticEnabled && !hasUnsavedChanges.value) {
                            VibrationHelper.vibrate(context)
                        }
                        SwipeStateUtils.animatePageTurn(
                            currentIndex, pageImages, animatable2, screenWidth, scope, onPageChange, animatable,
                            animatable3, animatable6, animatable4, screenHeight, 180, canGoPrevious, pageTransition,
                            pageOffset, dragDirection, rotation, direction
                        )
                    }
                }
            }
        }
        // Cleared on every branch once the chosen SwipeStateUtils call returns, and an exception
        // thrown by that call leaves isDismissing unchanged.
        isDismissing.value = false
        return
    }
}
