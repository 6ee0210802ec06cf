/*
 * Renders the deck's top photo over the next one and drives it with a drag-and-swipe handler, an
 * album-target row and a genie overlay, in two modes that share the same helpers. Each card
 * composable creates all the state its gesture class reads and writes. That state is remembered
 * outside `pointerInput`, so it survives when the handler restarts on a key change. The
 * `Animatable` values are read only inside `graphicsLayer` blocks, so a drag moves the card
 * without recomposing it. `LaunchedEffect`s keyed on the index and list prefetch neighbours, and
 * one keyed on `genieTarget` runs the filing animation. `cardTaps` is chained before the drag's
 * `pointerInput`, and the genie layer sits in the outer box, whose root origin it subtracts.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.packFloats
import app.preload.PreloadManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Job

// The deck's two card composables. Their gesture classes take their states by position; the
// comments beside each argument say what the state is, as the drag step, the release and the
// reset routines read it.

/** The album chips' bounds in the root, from the targets' recorded positions ([TagPosition]). */
@Composable
private fun rememberChipBounds(chipPositions: Map<*, *>): State<Map<Int, Rect>> {
    // Wrapping the map in updated state lets the `derivedStateOf` below, created once by
    // `remember`, read the latest map; otherwise it would keep the map from the first composition.
    val positions = rememberUpdatedState(chipPositions)
    // The derived value is recomputed only when the map held by `positions` is replaced, not on
    // every recomposition of the caller.
    return remember {
        derivedStateOf {
            // Keys must be `Int` and values `TagPosition`, or the casts throw; a chip whose
            // coordinates are detached maps to `Rect.Zero`, so chip 2 not yet laid out gives 2 to
            // (0, 0, 0, 0).
            positions.value.entries.associate { (key, value) ->
                val coordinates = (value as TagPosition).coordinates
                (key as Int) to if (coordinates.isAttached) coordinates.boundsInRoot() else Rect.Zero
            }
        }
    }
}

/** A card of the deck: the photo with its HDR / Live badges. */
@Composable
private fun DeckCardImage(image: ImageFile, modifier: Modifier, cornerRadius: Float, showHdr: Boolean, showMotion: Boolean) {
    // The badge features are computed for this image under the two badge flags, and the flags are
    // passed again so `mediaBadges` can leave out a disabled badge kind.
    val features = rememberImageFeatures(image, showHdr, showMotion)
    // The float radius is taken as dp here, while the gesture handlers below get the same radius
    // converted to px.
    ImageCard(image, modifier, cornerRadius.dp, 8.dp, mediaBadges(features, showHdr, showMotion))
}

/**
 * The genie overlay of the deck area: [genie] draws in root coordinates, so the overlay is moved
 * back by the area's own position in the root.
 */
@Composable
private fun BoxScope.GenieLayer(genie: BitmapTransitionState, areaOrigin: State<Offset>) {
    // While the genie is hidden nothing is composed, so the overlay box does not exist over the
    // cards.
    if (!genie.visible.value) return
    // Example: with the deck area at root (0, 200) the layer is shifted by -200 in y, so a point
    // the genie draws at root y 500 lands at local y 300, which is back at root y 500 on screen.
    Box(Modifier.matchParentSize().graphicsLayer { translationX = -areaOrigin.value.x; translationY = -areaOrigin.value.y }) {
        // Progress and offsets are read here in composition, so each change of them recomposes
        // this overlay.
        GenieEffect.GenieEffectOverlay(
            genie.bitmap.value, genie.bounds.value, genie.offsetX.floatValue, genie.offsetY.floatValue,
            genie.progress.floatValue, genie.durationMs.floatValue, genie.direction.value, Modifier
        )
    }
}

/**
 * The card's own taps ([DetectCardGestures]) over its drag's animatables: a double tap zooms the card
 * 3× about the finger and back ([TapGestureHandler2]), a tap on the zoomed card zooms it out
 * ([DoubleTapGuard]), a long press marks the card held ([dragging]); when the card's size changes a
 * zoomed card's offset is clamped to it again ([OffsetPulseEffect]). It goes before the drag's
 * pointerInput, so the drag sees each move first.
 */
@Composable
private fun Modifier.cardTaps(
    key: Any?,
    scale: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    dragging: MutableState<Boolean>
): Modifier {
    // This scope is handed to the gesture detector so the zoom animations it starts outlive a
    // single pointer event.
    val scope = rememberCoroutineScope()
    // Written by `onSizeChanged` below and read both by the detector and by the offset clamp
    // effect.
    val size = remember { mutableStateOf(Size.Zero) }
    val pressed = remember { mutableStateOf(false) }
    val held = remember { mutableStateOf(false) }
    val longClick = remember { mutableStateOf(false) }
    val lastGesture = remember { mutableLongStateOf(0L) }
    // Keyed on the size, so every new size restarts the clamp with the scale value read at that
    // moment.
    LaunchedEffect(size.value) { OffsetPulseEffect(scale.value, offsetX, offsetY, size) }
    // Reading the target rather than the current value means a double tap towards 3 already yields
    // 3 here, which restarts the detector below with the zoom it is heading to.
    val zoom = scale.targetValue
    // The detector is rebuilt whenever the card key or the target zoom changes; the target offsets
    // are packed into one value when the block starts, so a restart hands it fresh offsets.
    return onSizeChanged { size.value = it.toSize() }.pointerInput(key, zoom) {
        // `pressed`, `held`, `longClick` and `lastGesture` are remembered outside `pointerInput`,
        // so their values carry over when the detector restarts.
        DetectCardGestures(
            zoom, scope, packFloats(offsetX.targetValue, offsetY.targetValue), size, scale, offsetX, offsetY,
            dragging, pressed, held, longClick, {}, lastGesture
        )
    }
}

/**
 * The card a swipe back brings ([back]: the shuffle card's previous one, the draw card's last dealt
 * one) is preloaded into the memory cache ([imageFileProcessor]).
 */
@Composable
private fun PreloadBackCard(back: ImageFile?) {
    // The loader needs a context taken from composition, so it is captured here.
    val context = LocalContext.current
    // The holder is written on every composition so the loader reads the newest back card, even
    // one that changed while it was running.
    val state = remember { mutableStateOf<ImageFile?>(null) }
    state.value = back
    // Keyed on the id, so a new list object holding the same back card does not reload it; with no
    // back card nothing runs.
    LaunchedEffect(back?.id) { if (back != null) imageFileProcessor(context, true, false, state) }
}

/**
 * The shuffle card (流转模式): a swipe left turns to the next card, right back to the previous one,
 * up sends the card to the recycle bin and down onto an album chip files it (genie into the chip).
 * Its gestures run through [PhotoDragGestureHandler].
 */
@Composable
internal fun ShuffleCard(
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
    chipPositions: Map<*, *>,
    tagsPerRow: Int,
    tagSwitchSpeed: Float,
    binBounds: Rect,
    genieTarget: Int?,
    onGenieDone: () -> Unit,
    genie: BitmapTransitionState
) {
    // An empty list or an index past the end composes nothing, e.g. index 5 in a list of 5.
    val current = images.getOrNull(currentIndex) ?: return
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // One tracker and one preload manager live for as long as this card stays in composition,
    // across index changes.
    val velocityTracker = remember { VelocityTracker() }
    val preloadManager = remember { PreloadManager(context, 3) }
    // These five animatables are moved by the drag handler, the tap detector and the genie effect,
    // and are read in the card's `graphicsLayer`.
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    val alpha = remember { Animatable(1f) }
    // The flags, start points, selection counters, jobs and bitmaps below are scratch state shared
    // with the drag handler and the genie effect; being remembered here, they keep their values
    // when the handler restarts.
    val dragging = remember { mutableStateOf(false) }
    val moved = remember { mutableStateOf(false) }
    val distance = remember { mutableFloatStateOf(0f) }
    val flingHapticFired = remember { mutableStateOf(false) }
    val upHapticFired = remember { mutableStateOf(false) }
    val downHapticFired = remember { mutableStateOf(false) }
    val dragStartTime = remember { mutableStateOf(0L) }
    val startX = remember { mutableFloatStateOf(0f) }
    val startY = remember { mutableFloatStateOf(0f) }
    val turning = remember { mutableStateOf(false) }
    val direction = remember { mutableStateOf(SwipeDirection.NONE) }
    val albumSelectionActive = remember { mutableStateOf(false) }
    val exiting = remember { mutableStateOf(false) }
    val thumbnail = remember { mutableStateOf<Bitmap?>(null) }
    val thumbnailLoading = remember { mutableStateOf(false) }
    val exitTarget = remember { mutableStateOf<Any?>(null) }
    val flingProgress = remember { mutableFloatStateOf(0f) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val lastSelectTime = remember { mutableStateOf(0L) }
    val selectStartX = remember { mutableFloatStateOf(0f) }
    val selectStartY = remember { mutableFloatStateOf(0f) }
    val lastHapticIndex = remember { mutableIntStateOf(-1) }
    val previousSelectIndex = remember { mutableIntStateOf(-1) }
    val lastSelectUpdate = remember { mutableStateOf(0L) }
    val bitmapJob = remember { mutableStateOf<Job?>(null) }
    val thumbnailJob = remember { mutableStateOf<Job?>(null) }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val bitmapLoading = remember { mutableStateOf(false) }
    val bitmapKey = remember { mutableStateOf<Any?>(null) }
    val thumbnailKey = remember { mutableStateOf<Long?>(null) }
    // Leaving the screen, the card stops its loads and frees their bitmaps.
    DisposableEffect(Unit, DisposableEffectFactory(bitmapJob.cast(), thumbnailJob.cast(), bitmap.cast(), thumbnail.cast(), 0))
    // Seeded only once, from the first `currentIndex`; afterwards only the drag handler changes
    // it.
    val turnedIndex = remember { mutableIntStateOf(currentIndex) }
    val chipBounds = rememberChipBounds(chipPositions)
    val cardBounds = remember { mutableStateOf(Rect.Zero) }
    val areaOrigin = remember { mutableStateOf(Offset.Zero) }
    // A fresh `PageIndex` is written on every composition so the prefetch effect below reads the
    // current position.
    val pageIndex = remember { mutableStateOf(PageIndex(currentIndex)) }
    pageIndex.value = PageIndex(currentIndex)
    // On each index or list change, neighbours are prefetched first and the preview sizes computed
    // next, in that order; a new change restarts the effect.
    LaunchedEffect(currentIndex, images) {
        prefetchImagesEffect(true, false, pageIndex, images, context)
        PreviewSizeEffect(preloadManager, images, pageIndex, null).invokeSuspend(Unit)
    }
    // At index 0 this is `getOrNull(-1)`, which is null, so nothing is preloaded.
    PreloadBackCard(images.getOrNull(currentIndex - 1))
    // The deck files the card itself on album target [genieTarget] (the fixed tag row): the genie
    // draws it into the target, then [onGenieDone].
    LaunchedEffect(genieTarget) {
        // It also runs on first composition and when `genieTarget` returns to null; it is handed
        // the same animatables and bitmap state as the drag handler, so the filing animation moves
        // the very card on screen.
        ImageCardLoadEffect(
            genieTarget, genie, onGenieDone, bitmap, current, scope, bitmapLoading.cast(), bitmapKey, bitmapJob.cast(),
            context, direction.cast(), albums.cast(), hapticsEnabled, density, offsetX, offsetY, scale,
            with(density) { cornerRadius.dp.toPx() }, { image: Any?, target: Any? -> onFiled(image to target) }, { _: Any? -> },
            rotation, alpha, { shown: Any -> onTargetsShown(shown as Boolean) }, lastSelectTime.cast(), chipBounds,
            exiting.cast(), exitTarget, flingProgress, albumSelectionActive.cast(), selectedIndex, selectStartX, lastHapticIndex
        )
    }

    // The root position of this outer box is what `GenieLayer` subtracts, so the layer must stay a
    // direct child of this box.
    Box(modifier.fillMaxSize().onGloballyPositioned { areaOrigin.value = it.positionInRoot() }) {
    // The constraints below are measured inside this padding, so a 400 dp wide area at density 2.5
    // gives (400 − 40) × 2.5 = 900 px.
    BoxWithConstraints(Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp), contentAlignment = Alignment.Center) {
        val widthPx = constraints.maxWidth.toFloat()
        val heightPx = constraints.maxHeight.toFloat()
        // One album-target cell is 56 dp; it sets both the cell size and, divided by the switch
        // speed, the drag distance per target step.
        val cellPx = with(density) { 56.dp.toPx() }
        val cardModifier = if (adaptiveCard) Modifier.fillMaxWidth() else Modifier.fillMaxSize()
        // The next card is composed first, so it lies beneath the current one, drawn at 92% scale.
        images.getOrNull(currentIndex + 1)?.let { next ->
            DeckCardImage(next, cardModifier.graphicsLayer { scaleX = 0.92f; scaleY = 0.92f }, cornerRadius, showHdrBadges, showMotionBadges)
        }
        // Any change in these values restarts the drag handler, which receives them by value;
        // `cardBounds.value` is included because the bounds are passed as a plain `Rect`.
        val keys = arrayOf<Any?>(current.id, currentIndex, images.size, cardBounds.value, albums.size, albumTargetsEnabled, hapticsEnabled, widthPx, heightPx)
        DeckCardImage(
            current,
            cardModifier
                .onGloballyPositioned { cardBounds.value = it.boundsInRoot() }
                .cardTaps(current.id, scale, offsetX, offsetY, dragging)
                .pointerInput(*keys) {
                    // With a 900 × 1500 px area, the card goes to the bin past 300 px up and turns
                    // past 225 px sideways; a switch speed of 2 makes a target step 28 dp, and a
                    // speed of 0 is raised to 0.1 (560 dp) so the division never meets zero.
                    PhotoDragGestureHandler(
                        velocityTracker, preloadManager, currentIndex, current,
                        currentIndex > 0,               // a card to turn back to
                        false,
                        dragging.cast(), moved.cast(), distance,
                        flingHapticFired.cast(), upHapticFired, downHapticFired.cast(),
                        dragStartTime.cast(), startX, startY,
                        turning, direction.cast(),
                        offsetX, offsetY, scope,
                        albumSelectionActive,
                        heightPx * 0.2f,                // up: past this the card goes to the bin
                        widthPx * 0.25f,                // sideways: past this the page turns
                        hapticsEnabled, context, density, cardBounds.value,
                        scale, genie, with(density) { cornerRadius.dp.toPx() }, onTrash.cast(),
                        rotation, alpha,
                        exiting, thumbnail.cast(), thumbnailLoading.cast(), exitTarget, flingProgress,
                        albums.cast(), { shown: Any? -> onTargetsShown(shown as Boolean) },
                        selectedIndex, lastSelectTime.cast(), selectStartX, selectStartY, lastHapticIndex, previousSelectIndex,
                        lastSelectUpdate.cast(), bitmapJob.cast(), thumbnailJob.cast(), bitmap.cast(), bitmapLoading, bitmapKey.cast(), thumbnailKey.cast(),
                        { image: Any?, target: Any? -> onFiled(image to target) },
                        { _: Any? -> }, chipBounds.cast(), images, widthPx, { index: Any? -> onIndexChange(index as Int) }, heightPx,
                        turnedIndex,
                        albumTargetsEnabled, onPullDown,
                        with(density) { 96.dp.toPx() }, // down: past this the album chips show
                        with(density) { 48.dp.toPx() }, // back above this they go again
                        cellPx / tagSwitchSpeed.coerceAtLeast(0.1f), cellPx,
                        tagsPerRow, albums.size + 1,
                        { index: Any? -> onTargetSelected(index as Int) }
                    ).invoke(this)
                }
                .graphicsLayer(GraphicsLayerTransform3(offsetX, offsetY, rotation, alpha, scale, 0)),
            cornerRadius, showHdrBadges, showMotionBadges
        )
        // The overlay and album targets are composed after the card, so they draw above it; the
        // targets exist only while the handler holds `albumSelectionActive` true.
        overlay()
        if (albumSelectionActive.value) Box(Modifier.matchParentSize(), contentAlignment = Alignment.BottomCenter) { albumTargets() }
    }
    // Placed in the outer box, not in the padded one, so its parent's origin is the `areaOrigin`
    // recorded above.
    GenieLayer(genie, areaOrigin)
    }
}

/**
 * The draw card (轻掠模式): a swipe right deals the card away, left takes the last dealt card back,
 * up sends it to the recycle bin and down onto an album chip files it (genie into the chip). Its
 * gestures run through [PageCurlDragScene].
 */
@Composable
internal fun DrawCard(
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
    chipPositions: Map<*, *>,
    tagsPerRow: Int,
    tagSwitchSpeed: Float,
    binBounds: Rect,
    genieTarget: Int?,
    onGenieDone: () -> Unit,
    genie: BitmapTransitionState
) {
    // An out-of-range index composes nothing, as in the shuffle card.
    val current = images.getOrNull(currentIndex) ?: return
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val velocityTracker = remember { VelocityTracker() }
    val preloadManager = remember { PreloadManager(context, 3) }
    // The deck state is created once from the first index; the sync effect below keeps it in line
    // with later index changes.
    val deck = remember { mutableStateOf(DrawCardState(currentIndex)) }
    // The deck's index moves on its own too (undo, the quick-action button, a new batch).
    LaunchedEffect(currentIndex, images) { SelectionSyncJob(currentIndex, images, deck, null).invokeSuspend(Unit) }
    // The trailing `()` runs the lambda that `PreloadImagesLambda` returns, inside this effect, so
    // an index change cancels and restarts it.
    LaunchedEffect(currentIndex, images) { PreloadImagesLambda(context, images, currentIndex, true, false)() }

    val areaOrigin = remember { mutableStateOf(Offset.Zero) }
    Box(modifier.fillMaxSize().onGloballyPositioned { areaOrigin.value = it.positionInRoot() }) {
    BoxWithConstraints(Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp), contentAlignment = Alignment.Center) {
        val widthPx = constraints.maxWidth.toFloat()
        val heightPx = constraints.maxHeight.toFloat()
        val cellPx = with(density) { 56.dp.toPx() }
        // In degrees, since it feeds `rotationZ`; the next card's tilt is kept within −4..0.
        val maxTilt = 4f
        // These animatables are remembered inside `BoxWithConstraints`, so they live in its
        // content and are read only in the `graphicsLayer` blocks.
        val offsetX = remember { Animatable(0f) }
        val offsetY = remember { Animatable(0f) }
        val rotation = remember { Animatable(0f) }
        val scale = remember { Animatable(1f) }
        val alpha = remember { Animatable(1f) }
        // The next card starts fully tilted, shrunk to `NEXT_CARD_SCALE` and lifted −5, the ends
        // of the ranges its layer clamps to.
        val nextTilt = remember { Animatable(-maxTilt) }
        val nextScale = remember { Animatable(AnimationStateUtils.NEXT_CARD_SCALE) }
        val nextZoom = remember { Animatable(1f) }
        val nextLift = remember { Animatable(-5f) }
        // Keyed on the width, so a new width recreates it at `widthPx`, which puts the dealt card
        // fully aside and keeps it from being drawn.
        val dealtOffset = remember(widthPx) { Animatable(widthPx) }
        val dealtReveal = remember { Animatable(0f) }
        // `remember` inside `List` is called in the same order on each composition, so each slot
        // keeps its own animatable; changing the count shifts which value each slot gets.
        val spare = List(7) { remember { Animatable(0f) } }
        val dragging = remember { mutableStateOf(false) }
        val moved = remember { mutableStateOf(false) }
        val distance = remember { mutableFloatStateOf(0f) }
        val flingHapticFired = remember { mutableStateOf(false) }
        val upHapticFired = remember { mutableStateOf(false) }
        val downHapticFired = remember { mutableStateOf(false) }
        val dragStartTime = remember { mutableStateOf(0L) }
        val startX = remember { mutableFloatStateOf(0f) }
        val startY = remember { mutableFloatStateOf(0f) }
        val gestureEnabled = remember { mutableStateOf(true) }
        val locked = remember { mutableStateOf(false) }
        val direction = remember { mutableStateOf(SwipeDirection.NONE) }
        val pageState = remember { mutableStateOf<Any?>(null) }
        val thumbnail = remember { mutableStateOf<Bitmap?>(null) }
        val thumbnailLoading = remember { mutableStateOf(false) }
        val auxState = remember { mutableStateOf<Any?>(null) }
        val gridActive = remember { mutableStateOf(false) }
        val shownIndex = remember { mutableIntStateOf(0) }
        val lastTime = remember { mutableStateOf<Long?>(0L) }
        val gridStartX = remember { mutableFloatStateOf(0f) }
        val gridStartY = remember { mutableFloatStateOf(0f) }
        val hapticIndex = remember { mutableIntStateOf(-1) }
        val pointedIndex = remember { mutableIntStateOf(-1) }
        val lastUpdate = remember { mutableStateOf(0L) }
        // The jobs, bitmaps and keys are shared by the drag handler and the genie coroutine, and
        // are released by the disposable effect below.
        val bitmapJob = remember { mutableStateOf<Job?>(null) }
        val thumbnailJob = remember { mutableStateOf<Job?>(null) }
        val bitmap = remember { mutableStateOf<Bitmap?>(null) }
        val bitmapLoading = remember { mutableStateOf(false) }
        val bitmapKey = remember { mutableStateOf<Any?>(null) }
        val thumbnailKey = remember { mutableStateOf<Long?>(null) }
        DisposableEffect(Unit, DisposableEffectFactory(bitmapJob.cast(), thumbnailJob.cast(), bitmap.cast(), thumbnail.cast(), 1))
        // Same slot rule as the animatable list: six holders, matched by call order.
        val spareStates = List(6) { remember { mutableStateOf<Any?>(null) } }
        val chipBounds = rememberChipBounds(chipPositions)
        val cardBounds = remember { mutableStateOf(Rect.Zero) }
        val cardModifier = if (adaptiveCard) Modifier.fillMaxWidth() else Modifier.fillMaxSize()
        val next = images.getOrNull(currentIndex + 1)
        // The top dealt entry is looked up by its stored index and kept only if the image there
        // still has its id; if a deletion shifted the list, `images[5]` no longer matches and no
        // dealt card is shown.
        val dealt = deck.value.dealtStack.lastOrNull()?.let { card -> images.getOrNull(card.originalIndex)?.takeIf { it.id == card.cardId } }
        // A null dealt card, for example before anything is dealt, preloads nothing.
        PreloadBackCard(dealt)
        // The deck files the card itself on album target [genieTarget] (the fixed tag row): the genie
        // draws it into the target, then [onGenieDone].
        val genieStates = List(3) { remember { mutableStateOf<Any?>(null) } }
        // Keyed on `genieTarget` and handed the same animatables as the drag scene, so filing
        // animates the card on screen.
        LaunchedEffect(genieTarget) {
            GenieAnimationCoroutine(
                genieTarget, genie, onGenieDone, bitmap, current, scope, bitmapLoading, genieStates[0].cast(),
                genieStates[1].cast(), context, genieStates[2].cast(), albums.cast(), hapticsEnabled, density, offsetX, offsetY,
                scale, with(density) { cornerRadius.dp.toPx() }, { image: Any?, target: Any? -> onFiled(image to target) }.cast(),
                { _: Any? -> }, rotation, alpha, onTargetsShown, lastTime.cast(), chipBounds.cast(), pageState.cast(),
                auxState.cast(), gridActive.cast(), shownIndex, gridStartX, hapticIndex
            )
        }
        // With no next card, nothing is drawn beneath the top card.
        next?.let {
            DeckCardImage(it, cardModifier.graphicsLayer {
                // Clamps keep any overshoot of the animations inside the rest/ready range: tilt
                // −4..0, scale `NEXT_CARD_SCALE`..1.
                rotationZ = nextTilt.value.coerceIn(-maxTilt, 0f)
                val s = nextScale.value.coerceIn(AnimationStateUtils.NEXT_CARD_SCALE, 1f)
                scaleX = s
                scaleY = s
                // The lift is in dp and converted by hand: at density 3 a lift of −5 gives −15 px,
                // the card raised 15 px.
                translationY = nextLift.value.coerceIn(-5f, 0f) * density.density
            }, cornerRadius, showHdrBadges, showMotionBadges)
        }
        // The next and dealt ids are keys too, since the scene receives those cards by value, with
        // `current` standing in when either is missing.
        val keys = arrayOf<Any?>(current.id, currentIndex, images.size, cardBounds.value, albums.size, albumTargetsEnabled, hapticsEnabled, widthPx, heightPx, next?.id, dealt?.id)
        DeckCardImage(
            current,
            cardModifier
                .onGloballyPositioned { cardBounds.value = it.boundsInRoot() }
                .cardTaps(current.id, scale, offsetX, offsetY, dragging)
                .pointerInput(*keys) {
                    // As in the shuffle card, the bin and side thresholds are 20% of the height
                    // and 25% of the width; `maxTilt` is passed so the scene moves the next card's
                    // tilt within the same −4..0 range its layer clamps to.
                    PageCurlDragScene(
                        velocityTracker, preloadManager, current,
                        dragging, moved, distance,
                        flingHapticFired,               // the sideways tick came
                        upHapticFired,                  // the card passed the bin threshold (tick)
                        downHapticFired,                // the card went down past the album threshold
                        dragStartTime, startX, startY,
                        deck,                           // the DrawCardState
                        gestureEnabled, locked, direction,
                        offsetX, offsetY, scope,
                        heightPx * 0.2f,                // up: past this the card goes to the bin
                        widthPx * 0.25f,                // sideways: past this it is dealt or taken back
                        images, hapticsEnabled, context, density, cardBounds.value,
                        scale, genie, with(density) { cornerRadius.dp.toPx() }, onTrash,
                        rotation, alpha,
                        pageState, thumbnail, thumbnailLoading, auxState,
                        albums, { shown: Any? -> onTargetsShown(shown as Boolean) },
                        nextTilt, maxTilt, nextScale, nextZoom, nextLift, dealtOffset, widthPx, dealtReveal,
                        gridActive, shownIndex, lastTime, gridStartX, gridStartY, hapticIndex, pointedIndex,
                        lastUpdate, bitmapJob, thumbnailJob, bitmap, bitmapLoading, bitmapKey, thumbnailKey,
                        { image: Any?, target: Any? -> onFiled(image to target) },
                        { _: Any? -> }, chipBounds,
                        next ?: current, spare[0], spare[1], spare[2],
                        { index: Any? -> onIndexChange(index as Int) },
                        spareStates[0], spareStates[1], false, hapticsEnabled,
                        dealt ?: current, spare[3], spare[4], spare[5], spare[6],
                        spareStates[2], spareStates[3], spareStates[4], spareStates[5],
                        albumTargetsEnabled, onPullDown,
                        with(density) { 96.dp.toPx() }, // down: past this the album chips show
                        with(density) { 48.dp.toPx() }, // back above this they go again
                        cellPx / tagSwitchSpeed.coerceAtLeast(0.1f), cellPx,
                        tagsPerRow, albums.size + 1,
                        { index: Any? -> onTargetSelected(index as Int) }
                    ).invoke(this)
                }
                .graphicsLayer(GraphicsLayerTransform3(offsetX, offsetY, rotation, alpha, scale, 0)),
            cornerRadius, showHdrBadges, showMotionBadges
        )
        // The last dealt card lies off to the left, peeking in while the top card is pulled left.
        dealt?.let {
            // At `widthPx` the card is shifted fully off to the left and is not composed; at 600
            // of 900 px its right 300 px show at the left edge, above the top card since it is
            // composed after it.
            if (dealtOffset.value < widthPx) {
                DeckCardImage(it, cardModifier.graphicsLayer { translationX = -dealtOffset.value }, cornerRadius, showHdrBadges, showMotionBadges)
            }
        }
        // Drawn after both cards so the overlay and the targets lie on top; the targets show only
        // while the scene holds `gridActive` true.
        overlay()
        if (gridActive.value) Box(Modifier.matchParentSize(), contentAlignment = Alignment.BottomCenter) { albumTargets() }
    }
    // Outside the padded box, matching the origin recorded by the outer box's
    // `onGloballyPositioned`.
    GenieLayer(genie, areaOrigin)
    }
}
