package app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import app.permissions.VibrationHelper
import app.preload.PreloadManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The draw-style deck card (轻掠模式): its composable [renderProgress] and the routines its release
 * ([SwipeDismissCoroutine]) and cancel ([DealStartAction]) run. A swipe right deals the top card
 * away ([swipeToNext], or [bounceAtEnd] on the last card), a swipe left takes the last dealt card
 * back ([swipeToPrevious]), a swipe up sends it to the recycle bin ([dismissImage]), a release over
 * an album chip files it there ([releaseLongPress]); anything short springs back ([springBack]).
 *
 * The card's states, as the routines read them: [visibleState] holds the deck's [DrawCardState]
 * (the current index and the dealt stack), [gestureState] the drag's [GestureState]; the next card
 * under the top one is drawn from the "slide" (tilt), "fade" (scale) and "tilt" (lift) animatables,
 * the dealt card that comes back from the "settle" one (how far it lies off to the left).
 */
object AnimationStateUtils {

    /** Let go short of a swipe: everything springs back ([resetAnimationsSuspend]). */
    suspend fun springBack(
        pages: List<*>,
        onPage: Function1<*, *>,
        horizontalOffset: Animatable<Float, *>,
        verticalOffset: Animatable<Float, *>,
        rotationAnimatable: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        slideAnimatable: Animatable<Float, *>,
        slideOffset: Float,
        fadeAnimatable: Animatable<Float, *>,
        zoomAnimatable: Animatable<Float, *>,
        tiltAnimatable: Animatable<Float, *>,
        settleAnimatable: Animatable<Float, *>,
        settleThreshold: Float,
        snapAnimatable: Animatable<Float, *>,
        gestureState: MutableState<*>,
        flagStateA: MutableState<*>,
        enabledState: MutableState<*>,
        flagStateB: MutableState<*>,
        flagStateC: MutableState<*>,
        pageIndex: MutableIntState,
        pageCountState: MutableState<*>,
        progress: MutableFloatState,
        progressB: MutableFloatState,
        frameIndex: MutableIntState,
        frameCount: MutableIntState,
        stateU: MutableState<*>,
        stateV: MutableState<*>,
        stateW: MutableState<*>,
        stateX: MutableState<*>,
        stateY: MutableState<*>,
        stateZ: MutableState<*>,
        pendingState: MutableState<*>,
        dataState: MutableState<*>,
        stateA0: MutableState<*>
    ) = coroutineScope {
        resetAnimationsSuspend(
            pages.cast(), onPage.cast(), horizontalOffset, verticalOffset, scaleAnimatable, rotationAnimatable,
            alphaAnimatable, slideAnimatable, slideOffset, fadeAnimatable, zoomAnimatable, tiltAnimatable, settleAnimatable,
            settleThreshold, snapAnimatable, gestureState.cast(), flagStateA.cast(), enabledState.cast(), flagStateB.cast(),
            flagStateC.cast(), pageIndex, pageCountState.cast(), progress, progressB, frameIndex, frameCount, stateU.cast(),
            stateV.cast(), stateW.cast(), stateX.cast(), stateY.cast(), stateZ.cast(), pendingState.cast(), dataState.cast(),
            stateA0.cast()
        )
    }

    /** The drag was cancelled ([DealAnimationCoroutine]): the same spring back as [springBack]. */
    suspend fun animateDeal(
        cards: List<*>,
        onDealFinished: Function1<*, *>,
        dealOffsetX: Animatable<Float, *>,
        dealOffsetY: Animatable<Float, *>,
        dealRotation: Animatable<Float, *>,
        dealScale: Animatable<Float, *>,
        dealAlpha: Animatable<Float, *>,
        dealElevation: Animatable<Float, *>,
        maxSpreadOffsetPx: Float,
        settleOffsetX: Animatable<Float, *>,
        settleOffsetY: Animatable<Float, *>,
        settleRotation: Animatable<Float, *>,
        settleScale: Animatable<Float, *>,
        settleElevation: Float,
        settleAlpha: Animatable<Float, *>,
        cardBackBitmap: MutableState<*>,
        cardFrontBitmap: MutableState<*>,
        cardTemplateModel: MutableState<*>,
        dealtCardAlphaValues: MutableState<*>,
        priorityAlphaValues: MutableState<*>,
        dealerCardIndex: MutableIntState,
        dealerCardVisible: MutableState<*>,
        preSolidProgress: MutableFloatState,
        drawerProgress: MutableFloatState,
        lastPlacementIndex: MutableIntState,
        dealtCount: MutableIntState,
        finalStackDepthTranslationX: MutableState<*>,
        isPlacing: MutableState<*>,
        isShuffling: MutableState<*>,
        isDealing: MutableState<*>,
        isDealFinished: MutableState<*>,
        placedCards: MutableState<*>,
        dealtCards: MutableState<*>,
        drawerVisible: MutableState<*>,
        preSolidMode: MutableState<*>
    ) = springBack(
        cards, onDealFinished, dealOffsetX, dealOffsetY, dealRotation, dealScale, dealAlpha, dealElevation,
        maxSpreadOffsetPx, settleOffsetX, settleOffsetY, settleRotation, settleScale, settleElevation, settleAlpha,
        cardBackBitmap, cardFrontBitmap, cardTemplateModel, dealtCardAlphaValues, priorityAlphaValues, dealerCardIndex,
        dealerCardVisible, preSolidProgress, drawerProgress, lastPlacementIndex, dealtCount, finalStackDepthTranslationX,
        isPlacing, isShuffling, isDealing, isDealFinished, placedCards, dealtCards, drawerVisible, preSolidMode
    )

    /**
     * A swipe right deals the top card: it flies off to the right while the next card rises to the
     * top; the deck's [DrawCardState] moves on and keeps the card on its dealt stack, and
     * [onAction] gets the new index.
     */
    suspend fun swipeToNext(
        items: List<*>,
        image: ImageFile,
        nextImage: ImageFile,
        nextAnimatable: Animatable<Float, *>,
        slideAnimatable: Animatable<Float, *>,
        nextScaleAnimatable: Animatable<Float, *>,
        fadeAnimatable: Animatable<Float, *>,
        nextAnimatableC: Animatable<Float, *>,
        zoomAnimatable: Animatable<Float, *>,
        scope: CoroutineScope,
        onAction: Function1<*, *>,
        duration: Int,
        settleThreshold: Float,
        horizontalOffset: Animatable<Float, *>,
        verticalOffset: Animatable<Float, *>,
        rotationAnimatable: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        slideOffset: Float,
        tiltAnimatable: Animatable<Float, *>,
        visibleState: MutableState<*>,
        nextState: MutableState<*>,
        nextStateB: MutableState<*>,
        dialogState: MutableState<*>,
        spec: PreloadManager,
        context: Context,
        wasReversed: Boolean,
        wasEnabled: Boolean,
        gestureState: MutableState<*>,
        flagStateA: MutableState<*>
    ) {
        if (wasEnabled) VibrationHelper.tick(context)
        val spec2 = tween<Float>(duration, easing = FastOutSlowInEasing)
        coroutineScope {
            launch(block = AnimateToSpec2(horizontalOffset.asFloatAnimatable(), settleThreshold * 1.5f, spec2))
            launch(block = AnimateToSpec2(rotationAnimatable.asFloatAnimatable(), 18f, spec2))
            launch(block = FadeToZero(alphaAnimatable.asFloatAnimatable(), spec2))
            launch(block = AnimateToValue(slideAnimatable.asFloatAnimatable(), spec2))
            launch { FadeInAnimation(fadeAnimatable.asFloatAnimatable(), spec2) }
            launch(block = AnimateToValue(tiltAnimatable.asFloatAnimatable(), spec2))
        }
        val deck = visibleState.value as DrawCardState
        val next = deck.currentIndex + 1
        visibleState.put(DrawCardState(next, deck.dealtStack + DealtCard(deck.currentIndex, image.id), null, image.id))
        onAction.cast<(Any?) -> Any?>().invoke(next)
        ThumbnailLayoutContinuation(next, spec, items, null).invokeSuspend(Unit)
        restTopCard(horizontalOffset, verticalOffset, rotationAnimatable, scaleAnimatable, alphaAnimatable)
        slideAnimatable.asFloatAnimatable().snapTo(-slideOffset)
        fadeAnimatable.asFloatAnimatable().snapTo(NEXT_CARD_SCALE)
        tiltAnimatable.asFloatAnimatable().snapTo(0f)
        gestureState.put(GestureState.NONE)
        flagStateA.put(false)
    }

    /**
     * A swipe left takes the last dealt card back: it comes in from the left onto the top, the
     * deck's [DrawCardState] steps back and [onAction] gets the new index.
     */
    suspend fun swipeToPrevious(
        image: ImageFile,
        nextImage: ImageFile,
        previousImage: ImageFile,
        previousAnimatable: Animatable<Float, *>,
        previousScaleAnimatable: Animatable<Float, *>,
        previousAlphaAnimatable: Animatable<Float, *>,
        settleAnimatable: Animatable<Float, *>,
        settleThreshold: Float,
        rotationAnimatable: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        scope: CoroutineScope,
        items: List<*>,
        onAction: Function1<*, *>,
        duration: Int,
        horizontalOffset: Animatable<Float, *>,
        verticalOffset: Animatable<Float, *>,
        rotationAnimatable1: Animatable<Float, *>,
        scaleAnimatable1: Animatable<Float, *>,
        alphaAnimatable1: Animatable<Float, *>,
        rotationAnimatable2: Animatable<Float, *>,
        slideOffset: Float,
        scaleAnimatable2: Animatable<Float, *>,
        alphaAnimatable2: Animatable<Float, *>,
        visibleState: MutableState<*>,
        previousState: MutableState<*>,
        previousStateB: MutableState<*>,
        previousStateC: MutableState<*>,
        previousStateD: MutableState<*>,
        previousStateE: MutableState<*>,
        context: Context,
        wasReversed: Boolean,
        wasEnabled: Boolean,
        gestureState: MutableState<*>,
        flagStateA: MutableState<*>
    ) {
        if (wasEnabled) VibrationHelper.tick(context)
        val spec = tween<Float>(duration, easing = FastOutSlowInEasing)
        coroutineScope {
            // The dealt card lies settleAnimatable to the left; it slides home while the top card
            // goes back under the deck.
            launch { ResetTweenAnimation(settleAnimatable.asFloatAnimatable(), spec) }
            launch { ResetTweenAnimation(horizontalOffset.asFloatAnimatable(), spec) }
            launch { ResetTweenAnimation(verticalOffset.asFloatAnimatable(), spec) }
            launch { ResetTweenAnimation(rotationAnimatable1.asFloatAnimatable(), spec) }
            launch(block = AnimateToSpec2(scaleAnimatable1.asFloatAnimatable(), NEXT_CARD_SCALE, spec))
        }
        val deck = visibleState.value as DrawCardState
        val back = deck.currentIndex - 1
        visibleState.put(DrawCardState(back, deck.dealtStack.dropLast(1), deck.dealtStack.lastOrNull(), null))
        onAction.cast<(Any?) -> Any?>().invoke(back)
        restTopCard(horizontalOffset, verticalOffset, rotationAnimatable1, scaleAnimatable1, alphaAnimatable1)
        settleAnimatable.asFloatAnimatable().snapTo(settleThreshold)
        rotationAnimatable.asFloatAnimatable().snapTo(0f)
        gestureState.put(GestureState.NONE)
        flagStateA.put(false)
    }

    /**
     * A swipe right on the last card: it is dealt away as in [swipeToNext], with a little overshoot,
     * and [onAction] gets the index past the end, which ends the batch.
     */
    suspend fun bounceAtEnd(
        horizontalOffset: Animatable<Float, *>,
        settleThreshold: Float,
        scope: CoroutineScope,
        onAction: Function1<*, *>,
        verticalOffset: Animatable<Float, *>,
        rotationAnimatable: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        visibleState: MutableState<*>,
        gestureState: MutableState<*>,
        flagStateA: MutableState<*>
    ) {
        coroutineScope {
            launch(block = SpringAnimateCoroutine(horizontalOffset.asFloatAnimatable(), settleThreshold * 1.5f, spring(dampingRatio = 0.6f, stiffness = 300f)))
            launch { AnimateToCoroutine(rotationAnimatable.asFloatAnimatable(), 18f, 220) }
            launch(block = FadeOutWithDuration(alphaAnimatable.asFloatAnimatable(), 220))
        }
        val deck = visibleState.value as DrawCardState
        val next = deck.currentIndex + 1
        visibleState.put(DrawCardState(next, deck.dealtStack, null, null))
        onAction.cast<(Any?) -> Any?>().invoke(next)
        restTopCard(horizontalOffset, verticalOffset, rotationAnimatable, scaleAnimatable, alphaAnimatable)
        gestureState.put(GestureState.NONE)
        flagStateA.put(false)
    }

    /**
     * A swipe up: the card goes to the recycle bin, drawn by the genie effect into the recycle-bin
     * button from its small bitmap ([pendingState], loaded during the drag) or flying up without
     * one; [onAction] gets the photo.
     */
    suspend fun dismissImage(
        image: ImageFile,
        isReversed: Boolean,
        context: Context,
        density: Density,
        bounds: Rect,
        horizontalOffset: Animatable<Float, *>,
        verticalOffset: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        colors: BitmapTransitionState,
        radius: Float,
        duration: Int,
        scope: CoroutineScope,
        onAction: Function1<*, *>,
        rotationAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        pageState: MutableState<*>,
        pendingState: MutableState<*>,
        dataState: MutableState<*>,
        auxState: MutableState<*>,
        gestureState: MutableState<*>,
        isDisabled: Boolean
    ) {
        // The threshold's tick did not come while dragging (a fling): it comes now.
        if (isReversed && isDisabled) VibrationHelper.heavyClick(context)
        flyAway(image, density, bounds, horizontalOffset, verticalOffset, scaleAnimatable, rotationAnimatable, alphaAnimatable, colors, pendingState, null, duration)
        onAction.cast<(Any?) -> Any?>().invoke(image)
        dataState.put(false)
        auxState.put(null)
        settleNewCard(horizontalOffset, verticalOffset, rotationAnimatable, scaleAnimatable, alphaAnimatable)
        gestureState.put(GestureState.NONE)
    }

    /**
     * Let go over an album chip: the genie effect draws the card into chip [viewWidthPx] (0 is "new
     * album"; the chips' bounds come from [derivedState]), [onAction] files the photo there,
     * [onAction2] hears the chosen chip and [onPage] that the album targets went away.
     */
    suspend fun releaseLongPress(
        image: ImageFile,
        pages: List<*>,
        isReversed: Boolean,
        context: Context,
        density: Density,
        horizontalOffset: Animatable<Float, *>,
        verticalOffset: Animatable<Float, *>,
        scaleAnimatable: Animatable<Float, *>,
        colors: BitmapTransitionState,
        radius: Float,
        duration: Int,
        scope: CoroutineScope,
        onAction: Function2<*, *, *>,
        onAction2: Function1<*, *>,
        rotationAnimatable: Animatable<Float, *>,
        alphaAnimatable: Animatable<Float, *>,
        onPage: Function1<*, *>,
        pageCountState: MutableState<*>,
        derivedState: State<*>,
        pageState: MutableState<*>,
        stateX: MutableState<*>,
        stateY: MutableState<*>,
        auxState: MutableState<*>,
        gestureState: MutableState<*>,
        flagStateC: MutableState<*>,
        pageIndex: MutableIntState,
        progress: MutableFloatState,
        frameIndex: MutableIntState,
        viewWidthPx: Int
    ) {
        if (isReversed) VibrationHelper.vibrateMedium(context)
        val target = derivedState.value.cast<Map<Int, Rect>?>()?.get(viewWidthPx)
        flyAway(image, density, null, horizontalOffset, verticalOffset, scaleAnimatable, rotationAnimatable, alphaAnimatable, colors, stateX, target, duration)
        onAction.cast<(Any?, Any?) -> Any?>().invoke(image, viewWidthPx)
        onAction2.cast<(Any?) -> Any?>().invoke(viewWidthPx)
        onPage.cast<(Any?) -> Any?>().invoke(false)
        flagStateC.put(false)
        stateY.put(false)
        pageIndex.intValue = if (pages.isNotEmpty()) 1 else 0
        progress.floatValue = 0f
        frameIndex.intValue = -1
        settleNewCard(horizontalOffset, verticalOffset, rotationAnimatable, scaleAnimatable, alphaAnimatable)
        gestureState.put(GestureState.NONE)
    }

    /** A finished load hands its flag back ([ResetDataCoroutine]). */
    @JvmStatic
    fun reset(state: MutableState<*>) = state.put(false)

    /**
     * The draw card's composable: the deck's card stack with its drag, deal, take-back, bin and
     * album effects (see [DrawCard]); restarted by [ContentRenderer].
     */
    @JvmStatic
    @Composable
    fun renderProgress(
        images: List<ImageFile>,
        currentIndex: Int,
        onIndexChange: (Int) -> Unit,
        onTrash: (ImageFile) -> Unit,
        overlay: @Composable () -> Unit,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        hapticsEnabled: Boolean,
        modifier: Modifier,
        cornerRadius: Float,
        adaptiveCard: Boolean,
        albumTargetsEnabled: Boolean,
        onPullDown: () -> Unit,
        albums: List<*>,
        albumTargets: @Composable () -> Unit,
        onTargetsShown: (Boolean) -> Unit,
        onTargetSelected: (Int) -> Unit,
        onFiled: (Any?) -> Unit,
        chipBounds: Map<*, *>,
        tagsPerRow: Int,
        tagSwitchSpeed: Float,
        binBounds: Rect,
        genieTarget: Int?,
        onGenieDone: () -> Unit,
        genie: BitmapTransitionState
    ) = DrawCard(
        images, currentIndex, onIndexChange, onTrash, overlay, showHdrBadges, showMotionBadges, hapticsEnabled, modifier,
        cornerRadius, adaptiveCard, albumTargetsEnabled, onPullDown, albums, albumTargets, onTargetsShown, onTargetSelected,
        onFiled, chipBounds, tagsPerRow, tagSwitchSpeed, binBounds, genieTarget, onGenieDone, genie
    )

    /** The next card's scale under the top one. */
    const val NEXT_CARD_SCALE = 0.88f
}

/** The card now on top rests where the one that left lay. */
internal suspend fun restTopCard(
    offsetX: Animatable<Float, *>,
    offsetY: Animatable<Float, *>,
    rotation: Animatable<Float, *>,
    scale: Animatable<Float, *>,
    alpha: Animatable<Float, *>
) {
    offsetX.asFloatAnimatable().snapTo(0f)
    offsetY.asFloatAnimatable().snapTo(0f)
    rotation.asFloatAnimatable().snapTo(0f)
    scale.asFloatAnimatable().snapTo(1f)
    alpha.asFloatAnimatable().snapTo(1f)
}

/**
 * The genie into an album chip as [GenieAnimationCoroutine] runs it when the deck files the card
 * itself: the card's small bitmap is loaded ([LoadCardThumbnail]) and drawn into the chip.
 */
object GenieTransitions {
    fun loadGenieBitmap(
        file: ImageFile?,
        scope: CoroutineScope,
        loading: MutableState<*>,
        bitmap: MutableState<*>,
        failed: MutableState<*>,
        ownerKey: MutableState<*>,
        context: Context,
        loadedKey: MutableState<*>
    ) {
        if (file == null) return
        loading.put(true)
        scope.launch(kotlinx.coroutines.Dispatchers.IO) {
            LoadCardThumbnail(file, context, file.id, loading.cast(), bitmap.cast(), failed.cast(), ownerKey.cast(), loadedKey.cast())
        }
    }

    fun isLoading(state: MutableState<*>): Boolean = state.value == true

    suspend fun runGenieTransition(
        image: ImageFile?,
        albums: List<*>,
        hapticEnabled: Boolean,
        context: Context,
        density: Density,
        offsetX: Animatable<Float, *>,
        offsetY: Animatable<Float, *>,
        scale: Animatable<Float, *>,
        genie: BitmapTransitionState,
        cornerRadius: Float,
        duration: Int,
        scope: CoroutineScope,
        onFile: Function<*>,
        onChosen: Function1<*, *>,
        rotation: Animatable<Float, *>,
        alpha: Animatable<Float, *>,
        onTargetsShown: Function1<*, *>,
        lastSelectTime: MutableState<*>,
        chipBounds: State<*>,
        pageState: MutableState<*>,
        bitmap: MutableState<*>,
        bitmapLoading: MutableState<*>,
        auxState: MutableState<*>,
        gestureState: MutableState<*>,
        albumSelectionActive: MutableState<*>,
        selectedIndex: MutableIntState,
        selectStartX: MutableFloatState,
        shownIndex: MutableIntState,
        target: Int
    ) {
        if (image == null) return
        AnimationStateUtils.releaseLongPress(
            image, albums, hapticEnabled, context, density, offsetX, offsetY, scale, genie, cornerRadius, duration, scope,
            onFile.cast(), onChosen, rotation, alpha, onTargetsShown, lastSelectTime, chipBounds, pageState, bitmap,
            bitmapLoading, auxState, gestureState, albumSelectionActive, selectedIndex, selectStartX, shownIndex, target
        )
    }
}
