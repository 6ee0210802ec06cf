/*
 * Drives the deck card's release animations and the loosely typed state writes its gesture code
 * makes. Each release routine follows one order: set the exiting or turning flag, run the card's
 * animations in a coroutineScope that waits for all of them, report through the caller's callback,
 * clear the flags, then put the next card at rest and reset the drag direction and fling progress.
 * States and animatables arrive with loose types and are cast to the types the called routines
 * take, so a holder of the wrong type fails where its value is used, not here. Bitmap loads run on
 * the IO dispatcher and keep their job in a state.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import app.permissions.VibrationHelper
import app.settings.ButtonStyle
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Writes [value] into a state its caller holds under a looser type. */
@Suppress("UNCHECKED_CAST")
internal fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * Unchecked: T is erased, so the cast checks nothing at this call. A wrong type throws
 * ClassCastException only where the result is used as a concrete type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.cast(): T = this as T

/** The card's Animatables come typed loosely (Java hands them on); the routines animate them as floats. */
internal fun Animatable<Float, *>.asFloatAnimatable(): Animatable<Float, AnimationVector1D> = cast()

/**
 * The shuffle-style deck card (流转模式): its composable [renderContent] and the routines its
 * gesture classes run. A drag is stepped by [swipeAnimation]; on release [SwipeDismissLambda]
 * picks [animatePageTurn] (sideways), [animateVerticalExit] (up, to the recycle bin),
 * [animateIntoAlbum] (down onto an album chip) or [animateBack] (short of any of them).
 */
object SwipeStateUtils {

    // State helpers the gesture steps call on the card's states.

    /**
     * Starts loading [image]'s small bitmap for its genie into an album while the card is held
     * down ([CardThumbnailLoader]); the load's job is kept in [loadedBitmapFailed] until it ends.
     */
    fun loadBitmap(
        image: ImageFile,
        scope: CoroutineScope,
        loading: MutableState<*>,
        bitmap: MutableState<*>,
        loadedBitmapKey: MutableState<*>,
        loadedBitmapFailed: MutableState<*>,
        context: Context,
        viewMode: MutableState<*>
    ) = startLoad(image, scope, loading, loadedBitmapKey, loadedBitmapFailed) {
        // The loader receives the states in the types it needs; loadedBitmapFailed is the same
        // state that startLoad stored the job in.
        CardThumbnailLoader(image, context, image.id, viewMode.cast(), loadedBitmapKey.cast(), bitmap.cast(), loading.cast(), loadedBitmapFailed.cast())
    }

    // Only a stored true counts; null, false or any other value reads as not loading.
    fun isLoading(state: MutableState<*>): Boolean = state.value == true

    // These setters store whatever they are given. The holder's real type is not checked, so a
    // mismatch shows only when the state is read.
    fun setFlag(state: MutableState<*>, value: Boolean) = state.put(value)

    fun setPending(state: MutableState<*>, value: Boolean) = state.put(value)

    fun setStartTime(state: MutableState<*>, time: Long) = state.put(time)

    fun setTime(state: MutableState<*>, time: Long) = state.put(time)

    // clearFlag, reset, resetState and clearBitmapCache all store false. Code that reads a bitmap
    // with as? Bitmap, as flyAway does, treats false as no bitmap.
    fun clearFlag(state: MutableState<*>) = state.put(false)

    fun reset(state: MutableState<*>) = state.put(false)

    fun resetState(state: MutableState<*>) = state.put(false)

    fun clearBitmapCache(state: MutableState<*>) = state.put(false)

    // Release routines ([SwipeDismissLambda]).

    /**
     * Short of any swipe: the card springs back to rest and every drag state starts over
     * ([ResetPreviewState]); [onTargetsShown] hears that the album targets went away. The drag
     * cancel ([DragResetAction]) runs it too, through [GlassSettingsAnimation], whose holders are
     * typed loosely and nullable.
     */
    suspend fun animateBack(
        albums: List<*>,
        onTargetsShown: Function1<*, *>,
        offsetX: Animatable<Float, *>,
        offsetY: Animatable<Float, *>,
        rotation: Animatable<Float, *>,
        scale: Animatable<Float, *>,
        alpha: Animatable<Float, *>,
        dragDirection: MutableState<*>?,
        flingProgress: MutableFloatState?,
        upHapticFired: MutableState<*>?,
        flingHapticFired: MutableState<*>?,
        downHapticFired: MutableState<*>?,
        albumSelectionActive: MutableState<*>?,
        selectedAlbumIndex: MutableIntState?,
        lastSelectTime: MutableState<*>?,
        selectStartX: MutableFloatState?,
        selectStartY: MutableFloatState?,
        lastHapticIndex: MutableIntState?,
        previousSelectIndex: MutableIntState?,
        lastSelectUpdate: MutableState<*>?,
        bitmapJob: MutableState<*>?,
        thumbnailJob: MutableState<*>?,
        bitmap: MutableState<*>?,
        bitmapLoading: MutableState<*>?,
        bitmapKey: MutableState<*>?,
        thumbnail: MutableState<*>?,
        thumbnailLoading: MutableState<*>?,
        thumbnailKey: MutableState<*>?
    ) = coroutineScope {
        // coroutineScope makes animateBack return only after every coroutine launched in this
        // scope has finished. The nullable holders are cast to whatever ResetPreviewState takes.
        ResetPreviewState(
            albums.cast(), onTargetsShown.cast(), offsetX.cast(), offsetY.cast(), rotation.cast(), scale.cast(), alpha.cast(),
            dragDirection.cast(), flingProgress.cast(), upHapticFired.cast(), flingHapticFired.cast(), downHapticFired.cast(),
            albumSelectionActive.cast(), selectedAlbumIndex.cast(), lastSelectTime.cast(), selectStartX.cast(),
            selectStartY.cast(), lastHapticIndex.cast(), previousSelectIndex.cast(), lastSelectUpdate.cast(), bitmapJob.cast(),
            thumbnailJob.cast(), bitmap.cast(), bitmapLoading.cast(), bitmapKey.cast(), thumbnail.cast(),
            thumbnailLoading.cast(), thumbnailKey.cast()
        )
    }

    /**
     * A sideways swipe past the threshold turns the page: the card flies out on the side it was
     * swiped to ([direction] -1 is to the right, the previous card; 1 to the left, the next), the
     * deck moves to [currentIndex] + [direction] through [onPageChange], and the card comes back to
     * rest for the page now on top.
     */
    suspend fun animatePageTurn(
        currentIndex: Int,
        pages: List<ImageFile>,
        offsetX: Animatable<Float, *>,
        screenWidth: Float,
        scope: CoroutineScope,
        onPageChange: (Int) -> Unit,
        offsetY: Animatable<Float, *>,
        rotation: Animatable<Float, *>,
        scale: Animatable<Float, *>,
        alpha: Animatable<Float, *>,
        screenHeight: Float,
        duration: Int,
        canGoPrevious: Boolean,
        turning: MutableState<*>,
        turnedIndex: MutableIntState,
        dragDirection: MutableState<GestureState>,
        flingProgress: MutableFloatState,
        direction: Int
    ) {
        // Marks the turn as running; it goes back to false only after the new card is at rest.
        turning.put(true)
        // Waits for the fly-out, the drop and the fade together, so the page changes only once the
        // old card has left.
        coroutineScope {
            // The card goes 1.3 screen widths out on the side it was swiped to.
            launch { shakeAnimation(offsetX.asFloatAnimatable(), direction * screenWidth, tween(duration, easing = FastOutSlowInEasing)) }
            // The card also sinks by 5 % of the screen height from where it is: on a 2000 px
            // screen, 100 px lower.
            launch { AnimateFloatTween(offsetY, offsetY.value + screenHeight * 0.05f, duration, FastOutSlowInEasing) }
            // FadeOutWithDuration builds the suspend block that launch runs.
            launch(block = FadeOutWithDuration(alpha.cast(), duration))
        }
        // The new index is not checked against pages here: from index 4, direction −1 gives 3 and
        // direction 1 gives 5.
        val next = currentIndex + direction
        // Set before onPageChange, so anything reading turnedIndex during the callback already
        // sees the new page.
        turnedIndex.intValue = next
        onPageChange(next)
        // The new top card starts from rest.
        restTopCard(offsetX, offsetY, rotation, scale, alpha)
        // Clearing the direction and progress lets the next drag lock a fresh direction from rest.
        dragDirection.value = GestureState.NONE
        flingProgress.floatValue = 0f
        turning.put(false)
    }

    /**
     * A swipe up past the threshold: the card goes to the recycle bin. With its small bitmap at
     * hand the genie effect draws it into the recycle-bin button ([state]) while the card fades;
     * else it flies up. [onDismiss] gets the photo once it is gone.
     */
    suspend fun animateVerticalExit(
        file: ImageFile,
        hapticEnabled: Boolean,
        context: Context,
        density: Density,
        cardBounds: Rect?,
        offsetX: Animatable<Float, *>,
        offsetY: Animatable<Float, *>,
        scale: Animatable<Float, *>,
        state: BitmapTransitionState,
        cornerRadius: Float,
        duration: Int,
        scope: CoroutineScope,
        onDismiss: Function1<*, *>,
        rotation: Animatable<Float, *>,
        alpha: Animatable<Float, *>,
        exiting: MutableState<*>,
        thumbnail: MutableState<*>,
        thumbnailLoading: MutableState<*>,
        exitTarget: MutableState<*>,
        dragDirection: MutableState<GestureState>,
        flingProgress: MutableFloatState,
        withHaptic: Boolean
    ) {
        // Vibrates only when haptics are on and this call asks for it.
        if (hapticEnabled && withHaptic) VibrationHelper.vibrateDoubleTick(context)
        // exiting stays true through the flight and the callback, and drops before the next card
        // settles.
        exiting.put(true)
        // The card's bounds are given and target is null, so a genie aims at the recycle-bin
        // button.
        flyAway(file, density, cardBounds, offsetX, offsetY, scale, rotation, alpha, state, thumbnail, null, duration)
        // The photo is reported only after the card has left.
        onDismiss.cast<(Any?) -> Any?>().invoke(file)
        // The thumbnail load is marked finished and the exit target cleared before the exiting
        // flag drops.
        thumbnailLoading.put(false)
        exitTarget.put(null)
        exiting.put(false)
        // The next card snaps to rest and scales in; the direction and progress are reset after
        // that animation.
        settleNewCard(offsetX, offsetY, rotation, scale, alpha)
        dragDirection.value = GestureState.NONE
        flingProgress.floatValue = 0f
    }

    /**
     * Released over an album chip: the genie effect draws the card into the chip at [selectedIndex]
     * (0 is "new album", 1.. the albums), [onMoveToAlbum] files the photo there and the album
     * targets go away.
     */
    suspend fun animateIntoAlbum(
        file: ImageFile,
        albums: List<*>,
        hapticEnabled: Boolean,
        context: Context,
        density: Density,
        offsetX: Animatable<Float, *>,
        offsetY: Animatable<Float, *>,
        scale: Animatable<Float, *>,
        state: BitmapTransitionState,
        cornerRadius: Float,
        duration: Int,
        scope: CoroutineScope,
        onMoveToAlbum: Function2<*, *, *>,
        onAlbumChosen: Function1<*, *>,
        rotation: Animatable<Float, *>,
        alpha: Animatable<Float, *>,
        onTargetsShown: Function1<*, *>,
        lastSelectTime: MutableState<*>,
        chipBounds: State<*>,
        exiting: MutableState<*>,
        bitmap: MutableState<*>,
        bitmapLoading: MutableState<*>,
        exitTarget: MutableState<*>,
        dragDirection: MutableState<*>,
        flingProgress: MutableFloatState,
        albumSelectionActive: MutableState<*>,
        selectedAlbumIndex: MutableIntState,
        selectStartX: MutableFloatState,
        lastHapticIndex: MutableIntState,
        selectedIndex: Int
    ) {
        // Vibrates at the start, before the card moves.
        if (hapticEnabled) VibrationHelper.vibrateMedium(context)
        // Looks up the chip's rect by its index. A null map or a missing entry gives null, and
        // flyAway then aims the genie at the recycle-bin button or, without a bitmap, flies the
        // card up.
        val target = chipBounds.value.cast<Map<Int, Rect>?>()?.get(selectedIndex)
        // The chosen chip index stays in exitTarget during the flight.
        exitTarget.put(selectedIndex)
        exiting.put(true)
        // No card bounds are passed, so flyAway takes the genie's own bounds. It draws from the
        // card's bitmap state rather than a thumbnail.
        flyAway(file, density, null, offsetX, offsetY, scale, rotation, alpha, state, bitmap, target, duration)
        // onMoveToAlbum gets the photo and the chip index, not the album itself.
        onMoveToAlbum.cast<(Any?, Any?) -> Any?>().invoke(file, selectedIndex)
        // Chip 0 is new album, so getOrNull(−1) yields null; chip 2 yields albums[1].
        onAlbumChosen.cast<(Any?) -> Any?>().invoke(albums.getOrNull(selectedIndex - 1))
        // The album targets are hidden once the move is reported.
        onTargetsShown.cast<(Any?) -> Any?>().invoke(false)
        // The selection state returns to its start values; −1 matches no chip index.
        albumSelectionActive.put(false)
        selectedAlbumIndex.intValue = 0
        selectStartX.floatValue = 0f
        lastHapticIndex.intValue = -1
        lastSelectTime.put(0L)
        // bitmapLoading, exitTarget and exiting are cleared in that order, after the callbacks
        // have run.
        bitmapLoading.put(false)
        exitTarget.put(null)
        exiting.put(false)
        settleNewCard(offsetX, offsetY, rotation, scale, alpha)
        // dragDirection is loosely typed here, so it is written through put.
        dragDirection.put(GestureState.NONE)
        flingProgress.floatValue = 0f
    }

    /**
     * The shuffle card's composable: the deck's card stack with its drag, release and genie
     * effects (see [ShuffleCard]); restarted by [GalleryContentComposable]. A DRAW deck is drawn
     * by [AnimationStateUtils.renderProgress] instead.
     */
    @JvmStatic
    @Composable
    fun renderContent(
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
        swipeStyle: ButtonStyle,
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
    ) {
        // SideEffect runs after each composition that is applied, so the genie holds the current
        // bin bounds before a later gesture starts a transition.
        SideEffect { genie.trashButtonBounds = binBounds }
        // Only DRAW takes the other renderer; every other style gets the shuffle card.
        if (swipeStyle == ButtonStyle.DRAW) {
            // Both branches take the same arguments in the same order.
            AnimationStateUtils.renderProgress(
                images, currentIndex, onIndexChange, onTrash, overlay, showHdrBadges, showMotionBadges, hapticsEnabled,
                modifier, cornerRadius, adaptiveCard, albumTargetsEnabled, onPullDown, albums, albumTargets, onTargetsShown,
                onTargetSelected, onFiled, chipBounds, tagsPerRow, tagSwitchSpeed, binBounds, genieTarget, onGenieDone, genie
            )
        } else {
            ShuffleCard(
                images, currentIndex, onIndexChange, onTrash, overlay, showHdrBadges, showMotionBadges, hapticsEnabled,
                modifier, cornerRadius, adaptiveCard, albumTargetsEnabled, onPullDown, albums, albumTargets, onTargetsShown,
                onTargetSelected, onFiled, chipBounds, tagsPerRow, tagSwitchSpeed, binBounds, genieTarget, onGenieDone, genie
            )
        }
    }
}

/**
 * The card leaves the deck: with its small [thumbnail] (or [bitmapState]) at hand, the genie effect
 * draws it from where it lies into [target] (else the recycle-bin button, the top middle of the
 * screen before that is laid out) while the card itself fades; without one the card flies up and out.
 */
internal suspend fun flyAway(
    file: ImageFile,
    density: Density,
    cardBounds: Rect?,
    offsetX: Animatable<Float, *>,
    offsetY: Animatable<Float, *>,
    scale: Animatable<Float, *>,
    rotation: Animatable<Float, *>,
    alpha: Animatable<Float, *>,
    genie: BitmapTransitionState,
    bitmapState: MutableState<*>,
    target: Rect?,
    duration: Int
) {
    // Typed views of the loosely typed animatables.
    val x = offsetX.asFloatAnimatable()
    val y = offsetY.asFloatAnimatable()
    val a = alpha.asFloatAnimatable()
    val s = scale.asFloatAnimatable()
    // Anything that isn't a Bitmap, including null or false, sends the card down the fly-away
    // path.
    val bitmap = bitmapState.value as? Bitmap
    // The resting bounds are moved by the current drag: bounds with left 0 and top 100 and an
    // offset of (30, −50) become left 30, top 50.
    val bounds = (cardBounds ?: genie.bounds.value).translate(x.value, y.value)
    // The genie needs a live bitmap and bounds with some width; a recycled bitmap or a zero width
    // falls back to the fly-away.
    if (bitmap != null && !bitmap.isRecycled && bounds.width > 0f) {
        // The genie takes the bitmap over; the state lets go of it so it is recycled only once.
        bitmapState.put(null)
        // The point the genie aims at is the chip's centre, or else what anchorBelowBounds gives
        // for the bin bounds. Its fallback is the card's centre x and −24 dp, which is −72 px at
        // density 3.
        val to = target?.center ?: BoundsAnchors.anchorBelowBounds(genie.trashButtonBounds, Offset(bounds.center.x, with(density) { -24f * this.density }))
        coroutineScope {
            // The card fades over a quarter of the duration while the genie runs: 400 ms gives 100
            // ms.
            launch(block = FadeOutWithDuration(a, duration / 4))
            // The transition pulls up when the aim point lies above the card's top: a bin at y 80
            // over a card whose top is at 300 gives UP.
            genie.runTransition(bitmap, bounds, to.x, to.y, 0f, if (to.y < bounds.top) SlideDirection.UP else SlideDirection.DOWN, duration) {}
        }
    } else {
        coroutineScope {
            // y animates to an absolute value. If the target lies below the card centre, y goes to
            // twice the card height; otherwise it goes to −2 × height − 400. A 1000 px card
            // therefore goes to 2000 or −2400.
            launch { AnimateToCoroutine(y, if (target != null && target.center.y > bounds.center.y) bounds.height * 2f else -bounds.height * 2f - 400f, duration) }
            // Scale and fade run alongside the slide for the same duration.
            launch { AnimateToCoroutine(s, 0.6f, duration) }
            launch(block = FadeOutWithDuration(a, duration))
        }
    }
    // Snapped after both paths, so the next card starts untilted.
    rotation.asFloatAnimatable().snapTo(0f)
}

/** The next card comes to rest where the one that left lay. */
internal suspend fun settleNewCard(
    offsetX: Animatable<Float, *>,
    offsetY: Animatable<Float, *>,
    rotation: Animatable<Float, *>,
    scale: Animatable<Float, *>,
    alpha: Animatable<Float, *>
) {
    // Every transform snaps at once, so nothing of the card that left carries over to the next
    // one.
    offsetX.asFloatAnimatable().snapTo(0f)
    offsetY.asFloatAnimatable().snapTo(0f)
    rotation.asFloatAnimatable().snapTo(0f)
    // The card starts slightly small so the spring below can grow it into place.
    scale.asFloatAnimatable().snapTo(0.92f)
    alpha.asFloatAnimatable().snapTo(1f)
    // A damping ratio of 0.7 is below 1, so the spring overshoots a little before it settles.
    ScaleInAnimator(scale.cast(), spring(dampingRatio = 0.7f, stiffness = 400f))
}

/**
 * The draw card's small bitmap for its genie into an album while it is held down ([SwipeCardAnimation]),
 * loaded as the shuffle card's [SwipeStateUtils.loadBitmap], through [LoadCardBitmapCoroutine].
 */
internal fun loadFullImage(
    image: ImageFile, scope: CoroutineScope, loading: MutableState<*>, bitmap: MutableState<*>, loadedBitmapKey: MutableState<*>,
    job: MutableState<*>, context: Context, direction: MutableState<*>
) = startLoad(image, scope, loading, loadedBitmapKey, job) {
    // Starts the same way as loadBitmap, but with LoadCardBitmapCoroutine and the drag direction
    // state in place of the view mode.
    LoadCardBitmapCoroutine(image, context, image.id, direction.cast(), loadedBitmapKey.cast(), bitmap.cast(), loading.cast(), job.cast())
}

/** A load of [image]'s small bitmap starts: [loading] and [key] mark it, [job] keeps [load] (run on the IO threads). */
private fun startLoad(image: ImageFile, scope: CoroutineScope, loading: MutableState<*>, key: MutableState<*>, job: MutableState<*>, load: suspend () -> Unit) {
    // loading and the key are set before the launch, so they are already in place when the load
    // coroutine starts.
    loading.put(true)
    // The key records which image this load is for.
    key.put(image.id)
    // The new job replaces whatever was stored; an earlier job is not cancelled here.
    job.put(scope.launch(Dispatchers.IO) { load() })
}
