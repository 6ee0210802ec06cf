/*
 * Wires a photo card's drag gesture into Compose's drag detector by handing it four separate
 * handler objects, for drag start, each drag move, drag end and drag cancel. The detector calls
 * the start handler once a drag passes touch slop, calls the move handler for every pointer change
 * after that, and then calls either the end or the cancel handler. The handlers never call each
 * other; they share the same MutableState, Animatable, velocity tracker and coroutine scope
 * instances, so offsets, flags and drop-target data written by one are what the next one sees.
 */
package app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import com.drameza.v3.data.model.ImageFile
import app.preload.PreloadManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values passed on to the four drag handlers, in the suspend block shape that
 * Modifier.pointerInput accepts. Plain values such as isDragEnabled, isSelected, isPreviewMode,
 * isLocked and the distance, velocity and item-count limits stay fixed for the life of an
 * instance, so the gesture sees new values only after a new instance is installed. The state
 * holders and animatables are shared references, and several of them, such as dragOffsetY,
 * isDragging and dropTargetScale, go to more than one handler.
 */
class PhotoDragGestureHandler(
    private val velocityTracker: VelocityTracker,
    private val preloadManager: PreloadManager,
    private val itemIndex: Int,
    private val imageFile: ImageFile,
    private val isDragEnabled: Boolean,
    private val isSelected: Boolean,
    private val dragOffsetX: MutableState<Float>,
    private val dragOffsetY: MutableState<Float>,
    private val scale: MutableFloatState,
    private val rotation: MutableState<Float>,
    private val isDragging: MutableState<Boolean>,
    private val dragStartOffset: MutableState<Float>,
    private val swipeDirection: MutableState<Int>,
    private val swipeProgress: MutableFloatState,
    private val swipeThreshold: MutableFloatState,
    private val dismissState: MutableState<Boolean>,
    private val settleState: MutableState<Boolean>,
    private val flingX: Animatable<Float, *>,
    private val flingY: Animatable<Float, *>,
    private val haptics: CoroutineScope,
    private val pendingDismiss: MutableState<Boolean>,
    private val minSwipeDistance: Float,
    private val maxSwipeDistance: Float,
    private val isPreviewMode: Boolean,
    private val context: Context,
    private val density: Density,
    private val bounds: Rect,
    private val alphaAnim: Animatable<Float, *>,
    private val layoutConfig: BitmapTransitionState,
    private val cornerRadius: Float,
    private val onSwipe: (Any) -> Unit,
    private val scaleAnim: Animatable<Float, *>,
    private val rotationAnim: Animatable<Float, *>,
    private val exitAnimationActive: MutableState<Boolean>,
    private val dropTargetHighlighted: MutableState<Boolean>,
    private val dropTargetState: MutableState<Any?>,
    private val pendingAction: MutableState<Any?>,
    private val dropTargetScale: MutableFloatState,
    private val neighbors: List<Any>,
    private val onDragEnd: (Any) -> Unit,
    private val hoveredAlbumIndex: MutableIntState,
    private val isOverDropTarget: MutableState<Boolean>,
    private val dragPointerX: MutableFloatState,
    private val dragPointerY: MutableFloatState,
    private val dropTargetIndex: MutableIntState,
    private val lastHapticIndex: MutableIntState,
    private val albumPickerVisible: MutableState<Boolean>,
    private val dragPreviewVisible: MutableState<Boolean>,
    private val isVerticalDrag: MutableState<Boolean>,
    private val isHorizontalDrag: MutableState<Boolean>,
    private val gestureLocked: MutableState<Boolean>,
    private val longDragActive: MutableState<Boolean>,
    private val pendingAlbum: MutableState<Any?>,
    private val innerDragHandler: (Any, Any) -> Unit,
    private val onLongPress: (Any) -> Unit,
    private val overlayAlpha: State<Float>,
    private val history: List<Any>,
    private val touchSlop: Float,
    private val onTap: (Any) -> Unit,
    private val edgeWidth: Float,
    private val swipeThresholdState: MutableIntState,
    private val isLocked: Boolean,
    private val onDismiss: () -> Unit,
    private val velocityThreshold: Float,
    private val flingDistance: Float,
    private val snapFraction: Float,
    private val dampingFactor: Float,
    private val maxItems: Int,
    private val minItems: Int,
    private val onPageChange: (Any) -> Unit
) : suspend (PointerInputScope) -> Unit {
    // The handler objects are created once, when this block starts. After that, detectDragGestures
    // keeps waiting for and handling one gesture after another until the pointer-input coroutine
    // is cancelled. The same four instances therefore serve every drag on this card, so anything
    // that must reset between drags has to live in the shared state holders rather than be assumed
    // fresh.
    override suspend fun invoke(scope: PointerInputScope) {
        // Each cast requires the handler object to implement a function type of the matching
        // arity: one Offset argument for start, none for end, and a PointerInputChange plus a drag
        // amount for each move. A handler that does not match fails with ClassCastException here,
        // before any gesture is detected. The cancel handler is passed without a cast, so its
        // declared type must already be the no-argument function the detector expects.
        scope.detectDragGestures(
            onDragStart = DragStartHandler(
                velocityTracker, preloadManager, scope, itemIndex, imageFile, isDragEnabled, isSelected,
                dragOffsetX, dragOffsetY, scale, rotation, isDragging, dragStartOffset, swipeDirection,
                swipeProgress, swipeThreshold, dismissState, settleState
            ) as (Offset) -> Unit,
            onDragEnd = DragEndHandler(
                velocityTracker, flingX, flingY, itemIndex, preloadManager, haptics, dragOffsetX, swipeDirection,
                settleState, dismissState, pendingDismiss, minSwipeDistance, maxSwipeDistance, isDragEnabled,
                isPreviewMode, context, isDragging, imageFile, density, bounds, alphaAnim, layoutConfig,
                cornerRadius, onSwipe, scaleAnim, rotationAnim, exitAnimationActive, dropTargetHighlighted,
                dropTargetState, pendingAction, dropTargetScale, neighbors, onDragEnd, rotation, dragStartOffset,
                hoveredAlbumIndex, isOverDropTarget, dragPointerX, dragPointerY, dropTargetIndex, lastHapticIndex,
                albumPickerVisible, dragPreviewVisible, isVerticalDrag, isHorizontalDrag, gestureLocked,
                longDragActive, pendingAlbum, innerDragHandler, onLongPress, overlayAlpha, history, touchSlop,
                onTap, edgeWidth, swipeThresholdState, dragOffsetY
            ) as () -> Unit,
            onDragCancel = DragCancelHandler(
                itemIndex, flingX, flingY, haptics, dragOffsetX, dragOffsetY, settleState, dismissState, neighbors,
                onDragEnd, scaleAnim, alphaAnim, rotationAnim, dropTargetScale, rotation, isDragging,
                dragStartOffset, pendingDismiss, hoveredAlbumIndex, isOverDropTarget, dragPointerX, dragPointerY,
                dropTargetIndex, lastHapticIndex, albumPickerVisible, dragPreviewVisible, isVerticalDrag,
                isHorizontalDrag, gestureLocked, longDragActive, dropTargetHighlighted, dropTargetState,
                pendingAlbum
            ),
            onDrag = SwipeDragHandler(
                velocityTracker, flingX, flingY, isLocked, onDismiss, haptics, scale, dragOffsetY, settleState,
                isPreviewMode, minSwipeDistance, context, velocityThreshold, neighbors, flingDistance,
                snapFraction, dampingFactor, maxItems, minItems, maxSwipeDistance, touchSlop, scaleAnim,
                dropTargetState, dropTargetHighlighted, imageFile, pendingAlbum, isVerticalDrag, isDragging,
                dragStartOffset, gestureLocked, isHorizontalDrag, longDragActive, dragPreviewVisible,
                pendingDismiss, dragPointerX, dragPointerY, hoveredAlbumIndex, isOverDropTarget, dropTargetIndex,
                onDragEnd, albumPickerVisible, lastHapticIndex, onPageChange, rotation, dropTargetScale
            ) as (PointerInputChange, Offset) -> Unit
        )
    }
}
