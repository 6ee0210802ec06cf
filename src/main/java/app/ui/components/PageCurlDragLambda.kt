/*
 * Bundles the state a page-curl drag works on into one object whose invoke has the shape of a
 * Modifier.pointerInput block. Each run builds four handler objects from the stored values and
 * hands them to detectDragGestures. That call then drives them in gesture order: start once touch
 * slop is passed, drag on each move, then end or cancel. The handlers are given the same
 * MutableState, MutableFloatState, MutableIntState and Animatable references, so a value written
 * by one handler is what the next one reads. The class itself only stores those references and
 * holds no logic of its own.
 */
package app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import kotlinx.coroutines.CoroutineScope
import app.preload.PreloadManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** 注册拖动手势的开始、结束、取消与拖动回调 */
class PageCurlDragScene(
    val velocityTracker: VelocityTracker,
    val dragSource: PreloadManager,
    val imageFile: ImageFile,
    val xState: MutableState<*>,
    val yState: MutableState<*>,
    val scaleState: MutableFloatState,
    val rotationState: MutableState<*>,
    val alphaState: MutableState<*>,
    val zState: MutableState<*>,
    val pageState: MutableState<*>,
    val flipState: MutableFloatState,
    val foldState: MutableFloatState,
    val curlState: MutableState<*>,
    val shadowState: MutableState<*>,
    val edgeState: MutableState<*>,
    val cornerState: MutableState<*>,
    val xAnim: Animatable<Float, AnimationVector1D>,
    val yAnim: Animatable<Float, AnimationVector1D>,
    val scope: CoroutineScope,
    val maxX: Float,
    val maxY: Float,
    val pages: List<*>,
    val isReversed: Boolean,
    val context: Context,
    val density: Density,
    val bounds: Rect,
    val progressAnim: Animatable<Float, AnimationVector1D>,
    val transition: BitmapTransitionState,
    val radius: Float,
    val onProgress: Function1<*, *>,
    val offsetXAnim: Animatable<Float, AnimationVector1D>,
    val offsetYAnim: Animatable<Float, AnimationVector1D>,
    val hoverState: MutableState<*>,
    val selectedState: MutableState<*>,
    val focusState: MutableState<*>,
    val cardState: MutableState<*>,
    val cardList: List<*>,
    val onComplete: Function1<*, *>,
    val spinAnim: Animatable<Float, AnimationVector1D>,
    val spinLimit: Float,
    val rotationAnim: Animatable<Float, AnimationVector1D>,
    val tiltAnim: Animatable<Float, AnimationVector1D>,
    val fadeAnim: Animatable<Float, AnimationVector1D>,
    val shrinkAnim: Animatable<Float, AnimationVector1D>,
    val spacing: Float,
    val bounceAnim: Animatable<Float, AnimationVector1D>,
    val swipeState: MutableState<*>,
    val swipeCount: MutableIntState,
    val swipeTarget: MutableState<*>,
    val swipeOffsetX: MutableFloatState,
    val swipeOffsetY: MutableFloatState,
    val currentIndex: MutableIntState,
    val previousIndex: MutableIntState,
    val dragActive: MutableState<*>,
    val dragLocked: MutableState<*>,
    val dragStarted: MutableState<*>,
    val dragCommitted: MutableState<*>,
    val dragResult: MutableState<*>,
    val dragHistory: MutableState<*>,
    val pendingAction: MutableState<*>,
    val content: Function2<*, *, *>,
    val onRelease: Function1<*, *>,
    val snapshot: State<*>,
    val backPage: ImageFile?,
    val backPageXAnim: Animatable<Float, AnimationVector1D>,
    val backPageYAnim: Animatable<Float, AnimationVector1D>,
    val backPageScaleAnim: Animatable<Float, AnimationVector1D>,
    val onEnd: Function1<*, *>,
    val errorState: MutableState<*>,
    val messageState: MutableState<*>,
    val isPreviewMode: Boolean,
    val isLocked: Boolean,
    val frontPage: ImageFile?,
    val frontPageXAnim: Animatable<Float, AnimationVector1D>,
    val frontPageYAnim: Animatable<Float, AnimationVector1D>,
    val frontPageScaleAnim: Animatable<Float, AnimationVector1D>,
    val frontPageAlphaAnim: Animatable<Float, AnimationVector1D>,
    val previewScale: MutableState<*>,
    val previewOffset: MutableState<*>,
    val previewCallback: MutableState<*>,
    val previewHandler: MutableState<*>,
    val isHorizontal: Boolean,
    val onCancel: Function0<Unit>,
    val swipeThreshold: Float,
    val velocityThreshold: Float,
    val screenWidth: Float,
    val screenHeight: Float,
    val itemCount: Int,
    val startIndex: Int,
    val onSwipe: Function1<*, *>
) : suspend (PointerInputScope) -> Unit {
    // Every call creates fresh handler instances, so anything they keep in their own fields lasts
    // only for this detectDragGestures loop. State that must survive a restart of the pointer
    // block has to live in the passed-in states. The call suspends while gestures are being
    // detected and ends only when the surrounding coroutine is cancelled, that is, when the
    // pointer block restarts or leaves composition.
    override suspend fun invoke(p1: PointerInputScope) {
        // The arguments are positional, so their order fixes the roles. DragStartHandler is
        // onDragStart and gets the touch position after slop. DragReleaseAction is onDragEnd,
        // DealStartAction is onDragCancel, and DragGestureHandler is onDrag, which receives the
        // PointerInputChange and the drag delta. Each object is cast to its slot's function type;
        // if a class does not implement that type, a ClassCastException is thrown here at runtime,
        // before any gesture is seen. The velocity tracker reaches the start, end and drag
        // handlers but not the cancel one.
        p1.detectDragGestures(
            DragStartHandler(velocityTracker, dragSource, p1, 0, imageFile, true, false, xState, yState, scaleState, rotationState, alphaState, zState, pageState, flipState, foldState, shadowState, cornerState) as (Offset) -> Unit,
            DragReleaseAction(velocityTracker, xAnim, yAnim, dragSource, scope, xState, pageState, curlState, cornerState, shadowState, edgeState, maxX, maxY, pages, alphaState, imageFile, isReversed, context, density, bounds, progressAnim,
                transition, radius, onProgress, offsetXAnim, offsetYAnim, hoverState, selectedState, focusState, cardState, cardList, onComplete, spinAnim, spinLimit,
                rotationAnim, tiltAnim, fadeAnim, shrinkAnim, spacing, bounceAnim, rotationState, zState, swipeState, swipeCount, swipeTarget,
                swipeOffsetX, swipeOffsetY, currentIndex, previousIndex, dragActive, dragLocked, dragStarted, dragCommitted, dragResult, dragHistory, pendingAction, content, onRelease, snapshot, backPage, backPageXAnim, backPageYAnim, backPageScaleAnim, onEnd, errorState, messageState, isPreviewMode, isLocked,
                frontPage, frontPageXAnim, frontPageYAnim, frontPageScaleAnim, frontPageAlphaAnim, previewScale, previewOffset, previewCallback, previewHandler, yState) as () -> Unit,
            DealStartAction(xAnim, yAnim, scope, xState, yState, curlState, cornerState, shadowState, edgeState, cardList, onComplete, offsetXAnim, progressAnim, offsetYAnim, spinAnim,
                spinLimit, rotationAnim, tiltAnim, fadeAnim, shrinkAnim, spacing, bounceAnim, rotationState, alphaState, zState, swipeState, swipeCount,
                swipeTarget, swipeOffsetX, swipeOffsetY, currentIndex, previousIndex, dragActive, dragLocked, dragStarted, dragCommitted, dragResult, dragHistory, selectedState, focusState, pendingAction) as () -> Unit,
            DragGestureHandler(velocityTracker, xAnim, yAnim, isHorizontal, onCancel, scope, scaleState, yState, cornerState, isReversed, maxX, context, swipeThreshold, cardList, velocityThreshold, screenWidth, screenHeight, itemCount, startIndex, spacing, pages,
                spinAnim, spinLimit, rotationAnim, fadeAnim, shrinkAnim, bounceAnim, tiltAnim, maxY, offsetXAnim,
                focusState, selectedState, imageFile, pendingAction, dragStarted, alphaState, zState, dragResult, dragCommitted, dragHistory, dragLocked, swipeState, swipeOffsetX, swipeOffsetY, swipeCount, swipeTarget, currentIndex, onComplete, dragActive,
                previousIndex, onSwipe, curlState, rotationState) as (PointerInputChange, Offset) -> Unit
        )
    }
}
