package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The work a card's drag step launches: [swipeAnimation] (shuffle card) calls the functions,
// [SwipeCardAnimation] (draw card) launches the same work as task objects.

/** The card went past the album threshold: the album targets show, with a tick ([NotifyCallbackEffect]). */
suspend fun notifyCallbackEffect(onShown: Function1<*, *>, hapticEnabled: Boolean, context: Context) {
    NotifyCallbackEffect(onShown, hapticEnabled, context, null).invokeSuspend(Unit)
}

/** The card came back above the album threshold: the album targets go ([DismissDialogJob]). */
suspend fun dismissDialogJob(onShown: Function1<*, *>, hapticEnabled: Boolean, context: Context) {
    DismissDialogJob(onShown, hapticEnabled, context, null).invokeSuspend(Unit)
}

/** The card now points at album target [index] ([IndexCallbackJob]). */
suspend fun indexCallbackJob(onSelect: Function1<*, *>, index: Int, vibrate: Boolean, context: Context) {
    IndexCallbackJob(onSelect, index, vibrate, context, null).invokeSuspend(Unit)
}

class ThumbnailLoadTask(
    private val image: ImageFile,
    private val context: Context,
    private val key: Long,
    private val direction: MutableState<GestureState>,
    private val owner: MutableState<Long?>,
    private val thumbnail: MutableState<Bitmap?>,
    private val loading: MutableState<Boolean>,
    private val loadJob: MutableState<Job?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        CardThumbnailLoaderVariant(image, context, key, direction, owner, thumbnail, loading, loadJob)
}

class DismissOffsetXTask(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val direction: MutableState<GestureState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ClearStateSpringAnimation(offsetX, direction)
}

class DismissOffsetYTask(private val offsetY: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animateToZero(offsetY)
}

// The album-target work [SwipeCardAnimation] launches under these names is the first commit's blocks.

@Suppress("UNCHECKED_CAST")
private fun Function2<Any?, Any?, Any?>.asBlock() = this as suspend CoroutineScope.() -> Unit

/** The album targets show, with a medium tick ([NotifyCallbackContinuation]). */
fun GridShowTask(onShown: Function1<*, *>, haptic: Boolean, context: Context) =
    NotifyCallbackContinuation(onShown, haptic, context, null).asBlock()

/** The album targets go, with a light tick ([ResetCallbackContinuation]). */
fun GridHideTask(onShown: Function1<*, *>, haptic: Boolean, context: Context) =
    ResetCallbackContinuation(onShown, haptic, context, null).asBlock()

/** The card points at album target [index] ([IndexCallbackContinuation]). */
fun GridSelectTask(onSelect: Function1<*, *>, index: Int, vibrate: Boolean, context: Context) =
    IndexCallbackContinuation(onSelect, index, vibrate, context, null).asBlock()

/** [swipeAnimation] as the shuffle card's drag handler ([SwipeDragHandler]) launches it for each drag event. */
class SwipeAnimation(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val dragOffset: Any,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val hapticEnabled: Boolean,
    private val swipeUpThreshold: Float,
    private val context: Context,
    private val onDismiss: (() -> Unit)?,
    private val dismissDisabled: Boolean,
    private val dismissThreshold: Float,
    private val scope: CoroutineScope,
    private val albums: List<*>,
    private val pullDownThreshold: Float,
    private val cellWidth: Float,
    private val cellHeight: Float,
    private val columns: Int,
    private val targetCount: Int,
    private val flingThreshold: Float,
    private val rotationDistance: Float,
    private val rotation: Animatable<Float, AnimationVector1D>,
    private val direction: MutableState<SwipeDirection>,
    private val thumbnailLoading: MutableState<Boolean>,
    private val thumbnail: MutableState<Bitmap?>,
    private val image: ImageFile,
    private val thumbnailKey: MutableState<Long?>,
    private val thumbnailJob: MutableState<Job?>,
    private val upHapticFired: MutableState<Boolean>,
    private val downHapticFired: MutableState<Boolean>,
    private val bitmapLoading: MutableState<Boolean>,
    private val bitmap: MutableState<Bitmap?>,
    private val bitmapKey: MutableState<Any?>,
    private val bitmapExtra: MutableState<Boolean>,
    private val albumSelectionActive: MutableState<Boolean>,
    private val selectStartX: MutableFloatState,
    private val selectStartY: MutableFloatState,
    private val selectedIndex: MutableIntState,
    private val lastSelectTime: MutableState<Long>,
    private val lastHapticIndex: MutableIntState,
    private val onTargetsShown: (Int) -> Unit,
    private val lastSelectUpdate: MutableState<Long>,
    private val previousSelectIndex: MutableIntState,
    private val onTargetSelected: (Int) -> Unit,
    private val flingHapticFired: MutableState<Boolean>,
    private val flingProgress: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) = swipeAnimation(
        offsetY, dragOffset as Offset, offsetX, hapticEnabled, swipeUpThreshold, context, onDismiss, dismissDisabled,
        dismissThreshold, scope, albums, pullDownThreshold, cellWidth, cellHeight, columns, targetCount, flingThreshold,
        rotationDistance, rotation, direction, thumbnailLoading, thumbnail, image, thumbnailKey, thumbnailJob, upHapticFired,
        downHapticFired, bitmapLoading, bitmap, bitmapKey, bitmapExtra, albumSelectionActive, selectStartX, selectStartY,
        selectedIndex, lastSelectTime, lastHapticIndex, onTargetsShown, lastSelectUpdate, previousSelectIndex,
        onTargetSelected, flingHapticFired, flingProgress
    )
}

/**
 * The shuffle card's drag was cancelled ([PhotoDragGestureHandler]'s onDragCancel): [DragResetAction], whose
 * arguments come in the handler's order, clears the drag flags and springs the card back through
 * [GlassSettingsAnimation] ([SwipeStateUtils.animateBack]).
 */
typealias DragCancelHandler = DragResetAction
