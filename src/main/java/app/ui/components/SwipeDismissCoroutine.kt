/*
 * Decides how an image card settles once a drag gesture ends, based on the gesture kind held in
 * gestureState. invoke reads the GestureState ordinal and tests the distance and speed thresholds
 * for that kind. It asks the DeckState in visibleState whether a next or previous card exists,
 * then passes the animatables and states to exactly one AnimationStateUtils routine: swipeToNext,
 * swipeToPrevious, bounceAtEnd, dismissImage, releaseLongPress or springBack. Velocities and
 * thresholds are fixed constructor values, while the Animatable offsets are read live when invoke
 * runs. After the chosen routine returns, busyState is set to false.
 */
package app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import app.preload.PreloadManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * 处理图片滑动手势结束的协程类
 * 根据手势类型执行动画和状态更新，包括：
 * 1. 判断手势是否有效（方向、距离或速度达到阈值）
 * 2. 如果有效，根据方向触发相应的动作
 * 3. 如果无效，将图片动画回弹到原始位置
 * 最后将忙碌状态置为 false
 */
class SwipeDismissCoroutine(
    private val verticalOffset: Animatable<Float, AnimationVector1D>,
    private val dismissThreshold: Float,
    private val swipeX: Float,
    private val horizontalOffset: Animatable<Float, AnimationVector1D>,
    private val maxOffsetX: Float,
    private val velocityX: Float,
    private val items: List<Any>,
    private val gestureState: MutableState<Any?>,
    private val enabledState: MutableState<Any?>,
    private val image: ImageFile,
    private val isReversed: Boolean,
    private val context: Context,
    private val density: Density,
    private val bounds: Rect,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val colors: BitmapTransitionState,
    private val radius: Float,
    private val scope: CoroutineScope,
    private val onAction: (Any) -> Unit,
    private val rotationAnimatable: Animatable<Float, AnimationVector1D>,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val pageState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val dataState: MutableState<Any?>,
    private val auxState: MutableState<Any?>,
    private val pages: List<Any>,
    private val onPage: (Any) -> Unit,
    private val slideAnimatable: Animatable<Float, AnimationVector1D>,
    private val slideOffset: Float,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val zoomAnimatable: Animatable<Float, AnimationVector1D>,
    private val tiltAnimatable: Animatable<Float, AnimationVector1D>,
    private val settleAnimatable: Animatable<Float, AnimationVector1D>,
    private val settleThreshold: Float,
    private val snapAnimatable: Animatable<Float, AnimationVector1D>,
    private val flagStateA: MutableState<Any?>,
    private val flagStateB: MutableState<Any?>,
    private val flagStateC: MutableState<Any?>,
    private val pageIndex: MutableIntState,
    private val pageCountState: MutableState<Any?>,
    private val progress: MutableFloatState,
    private val progressB: MutableFloatState,
    private val frameIndex: MutableIntState,
    private val frameCount: MutableIntState,
    private val stateU: MutableState<Any?>,
    private val stateV: MutableState<Any?>,
    private val stateW: MutableState<Any?>,
    private val stateX: MutableState<Any?>,
    private val stateY: MutableState<Any?>,
    private val stateZ: MutableState<Any?>,
    private val stateA0: MutableState<Any?>,
    private val innerAction: (Any, Any) -> Unit,
    private val innerCallback: (Any) -> Unit,
    private val derivedState: State<Any?>,
    private val visibleState: MutableState<Any?>,
    private val nextImage: ImageFile,
    private val nextAnimatable: Animatable<Float, AnimationVector1D>,
    private val nextAnimatableB: Animatable<Float, AnimationVector1D>,
    private val nextAnimatableC: Animatable<Float, AnimationVector1D>,
    private val nextAction: (Any) -> Unit,
    private val nextState: MutableState<Any?>,
    private val nextStateB: MutableState<Any?>,
    private val nextStateC: MutableState<Any?>,
    private val spec: PreloadManager,
    private val wasReversed: Boolean,
    private val wasEnabled: Boolean,
    private val previousImage: ImageFile,
    private val previousAnimatable: Animatable<Float, AnimationVector1D>,
    private val previousAnimatableB: Animatable<Float, AnimationVector1D>,
    private val previousAnimatableC: Animatable<Float, AnimationVector1D>,
    private val previousAnimatableD: Animatable<Float, AnimationVector1D>,
    private val previousState: MutableState<Any?>,
    private val previousStateB: MutableState<Any?>,
    private val previousStateC: MutableState<Any?>,
    private val previousStateD: MutableState<Any?>,
    private val previousStateE: MutableState<Any?>,
    private val busyState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    // The receiver scope is never used, and all work goes through the fields. The casts on
    // gestureState, visibleState, enabledState and flagStateC throw if a state holds null or
    // another type, and invoke then ends before busyState is reset.
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // 按手势类型的序号分支
        when ((gestureState.value as GestureState).ordinal) {
            // Ordinal 1 is judged only on horizontalOffset and velocityX. A positive offset can
            // advance to the next card, and a zero or negative offset can go back to the previous
            // one.
            1 -> {
                // The offset is read once, so every test in this branch compares the same value
                // instead of reading the Animatable again.
                val offsetX = horizontalOffset.value
                // Only a strictly positive offset takes the next-card path. An offset of exactly 0
                // falls to the else-if below, where it can still go back on speed alone.
                if (offsetX > 0f) {
                    // Either distance or speed is enough. With maxOffsetX = 120, an offset of 60
                    // passes only if velocityX exceeds 350. velocityX keeps its sign here, so a
                    // card at +60 released at -500 fails both tests and goes to springBack.
                    if (offsetX > maxOffsetX || velocityX > 350f) {
                        // isBeforeLast receives items.size, so DeckState decides from the list
                        // length whether another card follows. If none does, bounceAtEnd runs
                        // instead of swipeToNext.
                        if ((visibleState.value as DeckState).isBeforeLast(items.size)) {
                            // This is the next-card path with a duration of 160. Some callee
                            // parameter names differ from the fields passed: nextAnimatableB goes
                            // in as nextScaleAnimatable, nextStateC as dialogState, and nextAction
                            // as onAction. Keep this mapping if either side is renamed.
                            AnimationStateUtils.swipeToNext(
                                items = items,
                                image = image,
                                nextImage = nextImage,
                                nextAnimatable = nextAnimatable,
                                slideAnimatable = slideAnimatable,
                                nextScaleAnimatable = nextAnimatableB,
                                fadeAnimatable = fadeAnimatable,
                                nextAnimatableC = nextAnimatableC,
                                zoomAnimatable = zoomAnimatable,
                                scope = scope,
                                onAction = nextAction,
                                duration = 160,
                                settleThreshold = settleThreshold,
                                horizontalOffset = horizontalOffset,
                                verticalOffset = verticalOffset,
                                rotationAnimatable = rotationAnimatable,
                                scaleAnimatable = scaleAnimatable,
                                alphaAnimatable = alphaAnimatable,
                                slideOffset = slideOffset,
                                tiltAnimatable = tiltAnimatable,
                                visibleState = visibleState,
                                nextState = nextState,
                                nextStateB = nextStateB,
                                dialogState = nextStateC,
                                spec = spec,
                                context = context,
                                wasReversed = wasReversed,
                                wasEnabled = wasEnabled,
                                gestureState = gestureState,
                                flagStateA = flagStateA
                            )
                        } else {
                            // The threshold passed but no card follows. bounceAtEnd gets only the
                            // offsets, the rotation, scale and alpha animatables, visibleState,
                            // gestureState and flagStateA, with nextAction as its callback.
                            AnimationStateUtils.bounceAtEnd(
                                horizontalOffset = horizontalOffset,
                                settleThreshold = settleThreshold,
                                scope = scope,
                                onAction = nextAction,
                                verticalOffset = verticalOffset,
                                rotationAnimatable = rotationAnimatable,
                                scaleAnimatable = scaleAnimatable,
                                alphaAnimatable = alphaAnimatable,
                                visibleState = visibleState,
                                gestureState = gestureState,
                                flagStateA = flagStateA
                            )
                        }
                    } else {
                        // A positive offset below both thresholds. This springBack call, with an
                        // identical argument list, appears in six places in this method, so any
                        // change to its arguments must be repeated in every copy.
                        AnimationStateUtils.springBack(
                            pages = pages,
                            onPage = onPage,
                            horizontalOffset = horizontalOffset,
                            verticalOffset = verticalOffset,
                            rotationAnimatable = rotationAnimatable,
                            scaleAnimatable = scaleAnimatable,
                            alphaAnimatable = alphaAnimatable,
                            slideAnimatable = slideAnimatable,
                            slideOffset = slideOffset,
                            fadeAnimatable = fadeAnimatable,
                            zoomAnimatable = zoomAnimatable,
                            tiltAnimatable = tiltAnimatable,
                            settleAnimatable = settleAnimatable,
                            settleThreshold = settleThreshold,
                            snapAnimatable = snapAnimatable,
                            gestureState = gestureState,
                            flagStateA = flagStateA,
                            enabledState = enabledState,
                            flagStateB = flagStateB,
                            flagStateC = flagStateC,
                            pageIndex = pageIndex,
                            pageCountState = pageCountState,
                            progress = progress,
                            progressB = progressB,
                            frameIndex = frameIndex,
                            frameCount = frameCount,
                            stateU = stateU,
                            stateV = stateV,
                            stateW = stateW,
                            stateX = stateX,
                            stateY = stateY,
                            stateZ = stateZ,
                            pendingState = pendingState,
                            dataState = dataState,
                            stateA0 = stateA0
                        )
                    }
                } else if ((-offsetX > maxOffsetX || -velocityX > 350f) && (visibleState.value as DeckState).hasDealtCards()) {
                    // Reached when the leftward distance or leftward speed passes its threshold
                    // and hasDealtCards reports an earlier card. For example, offsetX = -20 with
                    // velocityX = -400 qualifies through speed. The duration is 180 rather than
                    // 160. Arguments are passed across names: snapAnimatable fills
                    // rotationAnimatable, zoomAnimatable fills scaleAnimatable, and
                    // previousAnimatableD fills alphaAnimatable. This class's rotation, scale and
                    // alpha animatables fill the slots ending in 1. slideAnimatable,
                    // fadeAnimatable and tiltAnimatable fill the slots ending in 2.
                    AnimationStateUtils.swipeToPrevious(
                        image = image,
                        nextImage = nextImage,
                        previousImage = previousImage,
                        previousAnimatable = previousAnimatable,
                        previousScaleAnimatable = previousAnimatableB,
                        previousAlphaAnimatable = previousAnimatableC,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        rotationAnimatable = snapAnimatable,
                        scaleAnimatable = zoomAnimatable,
                        alphaAnimatable = previousAnimatableD,
                        scope = scope,
                        items = items,
                        onAction = nextAction,
                        duration = 180,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable1 = rotationAnimatable,
                        scaleAnimatable1 = scaleAnimatable,
                        alphaAnimatable1 = alphaAnimatable,
                        rotationAnimatable2 = slideAnimatable,
                        slideOffset = slideOffset,
                        scaleAnimatable2 = fadeAnimatable,
                        alphaAnimatable2 = tiltAnimatable,
                        visibleState = visibleState,
                        previousState = previousState,
                        previousStateB = previousStateB,
                        previousStateC = previousStateC,
                        previousStateD = previousStateD,
                        previousStateE = previousStateE,
                        context = context,
                        wasReversed = wasReversed,
                        wasEnabled = wasEnabled,
                        gestureState = gestureState,
                        flagStateA = flagStateA
                    )
                } else {
                    // Reached when a leftward release is both too short and too slow, or when
                    // hasDealtCards is false. Both cases fall back to springBack.
                    AnimationStateUtils.springBack(
                        pages = pages,
                        onPage = onPage,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable = rotationAnimatable,
                        scaleAnimatable = scaleAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        slideAnimatable = slideAnimatable,
                        slideOffset = slideOffset,
                        fadeAnimatable = fadeAnimatable,
                        zoomAnimatable = zoomAnimatable,
                        tiltAnimatable = tiltAnimatable,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        snapAnimatable = snapAnimatable,
                        gestureState = gestureState,
                        flagStateA = flagStateA,
                        enabledState = enabledState,
                        flagStateB = flagStateB,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        pageCountState = pageCountState,
                        progress = progress,
                        progressB = progressB,
                        frameIndex = frameIndex,
                        frameCount = frameCount,
                        stateU = stateU,
                        stateV = stateV,
                        stateW = stateW,
                        stateX = stateX,
                        stateY = stateY,
                        stateZ = stateZ,
                        pendingState = pendingState,
                        dataState = dataState,
                        stateA0 = stateA0
                    )
                }
            }
            // Ordinal 2 is decided on verticalOffset and swipeX and ignores horizontalOffset and
            // velocityX. An absolute vertical offset above dismissThreshold, or an absolute swipeX
            // above 350, leads to dismissImage.
            2 -> {
                // Both tests use absolute values, so direction does not matter. With
                // dismissThreshold = 200, a verticalOffset of -250 dismisses, and so does a
                // verticalOffset of 50 with swipeX = -400. swipeX is held to the same 350 cutoff
                // that velocityX meets elsewhere.
                if (!(abs(verticalOffset.value) > dismissThreshold) && !(abs(swipeX) > 350f)) {
                    // Neither the vertical distance nor swipeX passed its threshold.
                    AnimationStateUtils.springBack(
                        pages = pages,
                        onPage = onPage,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable = rotationAnimatable,
                        scaleAnimatable = scaleAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        slideAnimatable = slideAnimatable,
                        slideOffset = slideOffset,
                        fadeAnimatable = fadeAnimatable,
                        zoomAnimatable = zoomAnimatable,
                        tiltAnimatable = tiltAnimatable,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        snapAnimatable = snapAnimatable,
                        gestureState = gestureState,
                        flagStateA = flagStateA,
                        enabledState = enabledState,
                        flagStateB = flagStateB,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        pageCountState = pageCountState,
                        progress = progress,
                        progressB = progressB,
                        frameIndex = frameIndex,
                        frameCount = frameCount,
                        stateU = stateU,
                        stateV = stateV,
                        stateW = stateW,
                        stateX = stateX,
                        stateY = stateY,
                        stateZ = stateZ,
                        pendingState = pendingState,
                        dataState = dataState,
                        stateA0 = stateA0
                    )
                } else {
                    // enabledState must hold a Boolean here, and the cast throws on null or any
                    // other type. dismissImage receives its negation as isDisabled.
                    val isDisabled = !(enabledState.value as Boolean)
                    // This is the dismiss path with a duration of 440. It receives onAction rather
                    // than nextAction. It is the only call that takes bounds, and it shares
                    // density, colors and radius only with releaseLongPress.
                    AnimationStateUtils.dismissImage(
                        image = image,
                        isReversed = isReversed,
                        context = context,
                        density = density,
                        bounds = bounds,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        scaleAnimatable = scaleAnimatable,
                        colors = colors,
                        radius = radius,
                        duration = 440,
                        scope = scope,
                        onAction = onAction,
                        rotationAnimatable = rotationAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        pageState = pageState,
                        pendingState = pendingState,
                        dataState = dataState,
                        auxState = auxState,
                        gestureState = gestureState,
                        isDisabled = isDisabled
                    )
                }
            }
            // For ordinal 3, the outcome depends only on the Boolean in flagStateC. No offset or
            // velocity threshold is checked.
            3 -> {
                // flagStateC must hold a Boolean. When it is true the release goes to
                // releaseLongPress, which also receives flagStateC itself; otherwise it goes to
                // springBack.
                if (flagStateC.value as Boolean) {
                    // The current integer in pageIndex is read once and passed as viewWidthPx. The
                    // pageIndex state is passed alongside it, so the callee gets both this
                    // snapshot and the live state.
                    val viewWidthPx = pageIndex.intValue
                    // Uses innerAction as onAction and innerCallback as onAction2, rather than
                    // nextAction or onAction. It shares the 440 duration with dismissImage.
                    AnimationStateUtils.releaseLongPress(
                        image = image,
                        pages = pages,
                        isReversed = isReversed,
                        context = context,
                        density = density,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        scaleAnimatable = scaleAnimatable,
                        colors = colors,
                        radius = radius,
                        duration = 440,
                        scope = scope,
                        onAction = innerAction,
                        onAction2 = innerCallback,
                        rotationAnimatable = rotationAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        onPage = onPage,
                        pageCountState = pageCountState,
                        derivedState = derivedState,
                        pageState = pageState,
                        stateX = stateX,
                        stateY = stateY,
                        auxState = auxState,
                        gestureState = gestureState,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        progress = progress,
                        frameIndex = frameIndex,
                        viewWidthPx = viewWidthPx
                    )
                } else {
                    // flagStateC is false, so this falls back to springBack.
                    AnimationStateUtils.springBack(
                        pages = pages,
                        onPage = onPage,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable = rotationAnimatable,
                        scaleAnimatable = scaleAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        slideAnimatable = slideAnimatable,
                        slideOffset = slideOffset,
                        fadeAnimatable = fadeAnimatable,
                        zoomAnimatable = zoomAnimatable,
                        tiltAnimatable = tiltAnimatable,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        snapAnimatable = snapAnimatable,
                        gestureState = gestureState,
                        flagStateA = flagStateA,
                        enabledState = enabledState,
                        flagStateB = flagStateB,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        pageCountState = pageCountState,
                        progress = progress,
                        progressB = progressB,
                        frameIndex = frameIndex,
                        frameCount = frameCount,
                        stateU = stateU,
                        stateV = stateV,
                        stateW = stateW,
                        stateX = stateX,
                        stateY = stateY,
                        stateZ = stateZ,
                        pendingState = pendingState,
                        dataState = dataState,
                        stateA0 = stateA0
                    )
                }
            }
            else -> {
                // Ordinal 0 and any ordinal above 3 arrive here. Unlike ordinal 1, this branch
                // requires horizontal dominance as well as a threshold. It compares magnitudes
                // only, so the sign of velocityX does not affect the threshold.
                val absVelocityX = abs(velocityX)
                // swipeX serves as the vertical counterpart of velocityX in the dominance test
                // below.
                val absVelocityY = abs(swipeX)
                // The offsets are read from the Animatables at this moment, unlike the velocities,
                // which were fixed at construction.
                val absOffsetX = abs(horizontalOffset.value)
                val absOffsetY = abs(verticalOffset.value)
                // 需要水平方向占优且距离或速度达到阈值
                if (!(absVelocityX > 350f) && !(absOffsetX > maxOffsetX) || !(absVelocityX > absVelocityY) || !(absOffsetX > absOffsetY)) {
                    // && binds tighter than ||, so springBack runs when speed and distance are
                    // both within their thresholds, or speed does not exceed vertical speed, or
                    // distance does not exceed vertical distance. Ties go to springBack because
                    // every comparison is strict. With maxOffsetX = 100: velocityX 500, swipeX
                    // 200, x offset -30 and y offset 10 pass every test and continue. The same
                    // values with swipeX 600 land here.
                    AnimationStateUtils.springBack(
                        pages = pages,
                        onPage = onPage,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable = rotationAnimatable,
                        scaleAnimatable = scaleAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        slideAnimatable = slideAnimatable,
                        slideOffset = slideOffset,
                        fadeAnimatable = fadeAnimatable,
                        zoomAnimatable = zoomAnimatable,
                        tiltAnimatable = tiltAnimatable,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        snapAnimatable = snapAnimatable,
                        gestureState = gestureState,
                        flagStateA = flagStateA,
                        enabledState = enabledState,
                        flagStateB = flagStateB,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        pageCountState = pageCountState,
                        progress = progress,
                        progressB = progressB,
                        frameIndex = frameIndex,
                        frameCount = frameCount,
                        stateU = stateU,
                        stateV = stateV,
                        stateW = stateW,
                        stateX = stateX,
                        stateY = stateY,
                        stateZ = stateZ,
                        pendingState = pendingState,
                        dataState = dataState,
                        stateA0 = stateA0
                    )
                } else if (horizontalOffset.value > 0f) {
                    // A positive offset that passed every test above gets the same next-or-bounce
                    // choice as ordinal 1, decided by isBeforeLast(items.size).
                    if ((visibleState.value as DeckState).isBeforeLast(items.size)) {
                        // The argument list, including the 160 duration, is identical to the
                        // ordinal 1 swipeToNext call, and the two copies must be kept in step.
                        AnimationStateUtils.swipeToNext(
                            items = items,
                            image = image,
                            nextImage = nextImage,
                            nextAnimatable = nextAnimatable,
                            slideAnimatable = slideAnimatable,
                            nextScaleAnimatable = nextAnimatableB,
                            fadeAnimatable = fadeAnimatable,
                            nextAnimatableC = nextAnimatableC,
                            zoomAnimatable = zoomAnimatable,
                            scope = scope,
                            onAction = nextAction,
                            duration = 160,
                            settleThreshold = settleThreshold,
                            horizontalOffset = horizontalOffset,
                            verticalOffset = verticalOffset,
                            rotationAnimatable = rotationAnimatable,
                            scaleAnimatable = scaleAnimatable,
                            alphaAnimatable = alphaAnimatable,
                            slideOffset = slideOffset,
                            tiltAnimatable = tiltAnimatable,
                            visibleState = visibleState,
                            nextState = nextState,
                            nextStateB = nextStateB,
                            dialogState = nextStateC,
                            spec = spec,
                            context = context,
                            wasReversed = wasReversed,
                            wasEnabled = wasEnabled,
                            gestureState = gestureState,
                            flagStateA = flagStateA
                        )
                    } else {
                        // Threshold and dominance passed, but no card follows. This is the same
                        // bounceAtEnd call as in ordinal 1.
                        AnimationStateUtils.bounceAtEnd(
                            horizontalOffset = horizontalOffset,
                            settleThreshold = settleThreshold,
                            scope = scope,
                            onAction = nextAction,
                            verticalOffset = verticalOffset,
                            rotationAnimatable = rotationAnimatable,
                            scaleAnimatable = scaleAnimatable,
                            alphaAnimatable = alphaAnimatable,
                            visibleState = visibleState,
                            gestureState = gestureState,
                            flagStateA = flagStateA
                        )
                    }
                } else if ((visibleState.value as DeckState).hasDealtCards()) {
                    // Only a strictly negative offset reaches this point. An offset of 0 cannot
                    // exceed absOffsetY, which is never negative, so it already went to
                    // springBack. hasDealtCards must still report an earlier card. The argument
                    // mapping and the 180 duration match the ordinal 1 swipeToPrevious call.
                    AnimationStateUtils.swipeToPrevious(
                        image = image,
                        nextImage = nextImage,
                        previousImage = previousImage,
                        previousAnimatable = previousAnimatable,
                        previousScaleAnimatable = previousAnimatableB,
                        previousAlphaAnimatable = previousAnimatableC,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        rotationAnimatable = snapAnimatable,
                        scaleAnimatable = zoomAnimatable,
                        alphaAnimatable = previousAnimatableD,
                        scope = scope,
                        items = items,
                        onAction = nextAction,
                        duration = 180,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable1 = rotationAnimatable,
                        scaleAnimatable1 = scaleAnimatable,
                        alphaAnimatable1 = alphaAnimatable,
                        rotationAnimatable2 = slideAnimatable,
                        slideOffset = slideOffset,
                        scaleAnimatable2 = fadeAnimatable,
                        alphaAnimatable2 = tiltAnimatable,
                        visibleState = visibleState,
                        previousState = previousState,
                        previousStateB = previousStateB,
                        previousStateC = previousStateC,
                        previousStateD = previousStateD,
                        previousStateE = previousStateE,
                        context = context,
                        wasReversed = wasReversed,
                        wasEnabled = wasEnabled,
                        gestureState = gestureState,
                        flagStateA = flagStateA
                    )
                } else {
                    // A leftward release passed every test, but hasDealtCards is false, so there
                    // is no earlier card to show and this falls back to springBack.
                    AnimationStateUtils.springBack(
                        pages = pages,
                        onPage = onPage,
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        rotationAnimatable = rotationAnimatable,
                        scaleAnimatable = scaleAnimatable,
                        alphaAnimatable = alphaAnimatable,
                        slideAnimatable = slideAnimatable,
                        slideOffset = slideOffset,
                        fadeAnimatable = fadeAnimatable,
                        zoomAnimatable = zoomAnimatable,
                        tiltAnimatable = tiltAnimatable,
                        settleAnimatable = settleAnimatable,
                        settleThreshold = settleThreshold,
                        snapAnimatable = snapAnimatable,
                        gestureState = gestureState,
                        flagStateA = flagStateA,
                        enabledState = enabledState,
                        flagStateB = flagStateB,
                        flagStateC = flagStateC,
                        pageIndex = pageIndex,
                        pageCountState = pageCountState,
                        progress = progress,
                        progressB = progressB,
                        frameIndex = frameIndex,
                        frameCount = frameCount,
                        stateU = stateU,
                        stateV = stateV,
                        stateW = stateW,
                        stateX = stateX,
                        stateY = stateY,
                        stateZ = stateZ,
                        pendingState = pendingState,
                        dataState = dataState,
                        stateA0 = stateA0
                    )
                }
            }
        }
        // Runs once the chosen branch's call returns. An exception or cancellation escaping the
        // when skips this line and leaves busyState unchanged.
        busyState.value = false
    }
}
