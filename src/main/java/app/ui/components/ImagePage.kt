/*
 * Shows a pager of photos full screen, growing out of a source rectangle. One progress animation
 * drives the entry, and a vertical drag offset drives the swipe away. Each page change triggers
 * prefetching. The current page drives the feature lookup, motion-photo parsing and the Live hint.
 * When HDR badges are on, it also sets the window colour mode, which is restored on leaving. A
 * long, still, one-finger press on a motion photo sets motionPlaying, which mounts
 * MotionPhotoPlayer until every finger lifts. Drag-to-close, back and the overlay's close all
 * share one close lambda.
 */
@file:JvmName("ImagePage")

package app.ui.components

import android.content.pm.ActivityInfo
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.album.MotionPhotoParser
import app.preload.ImageLoaderProvider
import app.preload.PreloadManager
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.abs

/**
 * The full-screen photo viewer over a grid: the pager with its page counter
 * ([SwipeableViewerOverlayLambda], pages [PagerPageContent]: zoom, pan, double tap; a tap closes)
 * grows from the tapped tile's bounds, closes with a vertical swipe or back, shows the HDR/Live
 * badges that are switched on, puts the window in HDR colour mode for an HDR photo, and plays a
 * motion photo's video while it is pressed and held, with sound as set.
 */
@JvmName("show")
@Composable
fun ImagePage(
    state: ViewerSwipeState,
    onDismiss: () -> Unit,
    modifier: Modifier,
    showHdr: Boolean,
    showMotion: Boolean,
    playSound: Boolean,
    volumePercent: Int
) {
    val context = LocalContext.current
    val images = state.images
    // With an empty list nothing is composed at all, and no back handler is registered.
    if (images.isEmpty()) return
    val scope = rememberCoroutineScope()
    val imageLoader = remember { ImageLoaderProvider.getImageLoader(context) }
    // The non-null assertion throws if the context does not lead to an Activity.
    val window = remember { context.findActivity()!!.window }
    // The initial page is clamped: 12 with five images opens page 4, and −1 opens page 0.
    val pagerState = rememberPagerState(initialPage = state.initialIndex.coerceIn(0, images.lastIndex)) { images.size }
    val progress = remember { Animatable(0f) }
    val dragY = remember { Animatable(0f) }
    val containerWidth = remember { mutableFloatStateOf(0f) }
    val containerHeight = remember { mutableFloatStateOf(0f) }
    val zoomed = remember { mutableStateOf(false) }
    val zoomScale = remember { mutableFloatStateOf(1f) }
    val controlsVisible = remember { mutableStateOf(true) }
    val motionPlaying = remember { mutableStateOf(false) }
    // The same state object is rewritten with the current setting on every composition, so the
    // hint runner, which holds the object, always reads the latest value.
    val motionEnabled = remember { mutableStateOf(showMotion) }.apply { value = showMotion }
    val preloadManager = remember { PreloadManager(context, 3) }
    LaunchedEffect(Unit) { progress.animateTo(1f) }
    // Restarts on every page change, which cancels the prefetch of the previous page.
    LaunchedEffect(pagerState.currentPage) {
        @Suppress("UNCHECKED_CAST")
        (PagePrefetchContinuation(pagerState.currentPage, preloadManager, images, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // Clamped again so a page index beyond a shrunken list still maps to a real image.
    val current = images[pagerState.currentPage.coerceIn(0, images.lastIndex)]
    val features = rememberImageFeatures(current, showHdr, showMotion)
    val motionInfo = remember(current.id) { mutableStateOf<MotionPhotoInfo?>(null) }
    LaunchedEffect(current.id, showMotion) {
        // Parsing happens off the main thread. With motion off, the info is cleared, which also
        // removes the press handler below.
        motionInfo.value = if (showMotion) withContext(Dispatchers.IO) { MotionPhotoParser.parse(context, current.uri) } else null
    }
    // The Live badge comes 80 ms after the photo settles.
    val showHint = remember(current.id) { mutableStateOf(false) }
    val infoReady = remember(current.id) { mutableStateOf(false) }
    // Reruns when the photo, its parsed info or its motion feature changes; showHint and infoReady
    // reset per photo through their id keys.
    LaunchedEffect(current.id, motionInfo.value, features?.isMotionPhoto) {
        MotionPhotoHintRunner(motionInfo.value, features?.isMotionPhoto == true, motionEnabled, showHint, infoReady).invoke(this)
    }
    // HDR photos are shown in the window's HDR colour mode; leaving restores the mode it had.
    val colorMode = remember { window.colorMode }
    // Both effects exist only while showHdr is true. Turning the setting off removes them from
    // composition, and that runs the DisposableEffect's dispose.
    if (showHdr) {
        DisposableEffect(window) {
            DisposableWindowEffect(window, colorMode, 0).invoke(this)
        }
        LaunchedEffect(features?.isHdr) {
            // A photo whose features have not loaded yet gets the default mode until they arrive.
            val mode = if (features?.isHdr == true) ActivityInfo.COLOR_MODE_HDR else ActivityInfo.COLOR_MODE_DEFAULT
            @Suppress("UNCHECKED_CAST")
            (WindowColorModeLambda(window, mode, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    // Every close path goes through this lambda, so the fade-out and onDismiss happen in the same
    // way whatever triggered them.
    val close: () -> Unit = { scope.launch { FadeOutAndCallback(progress, onDismiss) } }

    // The vertical drag works only when the photo is not zoomed and its scale is at most 1.05.
    // Each delta snaps dragY. On release, a drag beyond 15% of containerHeight closes the viewer;
    // at 2000 px that is 300 px. A shorter drag springs back to 0.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .draggable(
                orientation = Orientation.Vertical,
                enabled = !zoomed.value && zoomScale.floatValue <= 1.05f,
                state = rememberDraggableState { delta -> scope.launch { dragY.snapTo(dragY.value + delta) } },
                onDragStopped = {
                    if (abs(dragY.value) > containerHeight.floatValue * 0.15f) close() else dragY.animateTo(0f)
                }
            )
            .pointerInput(motionInfo.value) {
                // Without motion info no handler is installed. Keying pointerInput on the info
                // restarts the handler when it changes.
                val info = motionInfo.value ?: return@pointerInput
                awaitEachGesture {
                    // The Initial pass with requireUnconsumed false sees the press before the
                    // pager and the zoom handlers do, even if they consume it.
                    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // A press that stays put past the long-press time, with one finger.
                    val held = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                        // The loop can leave only by returning false, so held is true only when
                        // the long-press timeout expires while one finger stays down within touch
                        // slop.
                        while (true) {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            val change = event.changes.firstOrNull { it.id == down.id }
                            // A lift, a second finger, or movement past touch slop means this is
                            // not a hold.
                            if (change == null || !change.pressed || event.changes.size > 1 ||
                                (change.position - down.position).getDistance() > viewConfiguration.touchSlop
                            ) {
                                return@withTimeoutOrNull false
                            }
                        }
                        @Suppress("UNREACHABLE_CODE")
                        false
                    } == null
                    // Playback starts only if the motion info is still the one this gesture began
                    // with.
                    if (held && info == motionInfo.value) {
                        motionPlaying.value = true
                        // Every event is consumed until all fingers lift, so the release is not
                        // taken as a tap or a drag by the content below.
                        do {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            // The release ends the playback and is no tap for the page.
                            event.changes.forEach { it.consume() }
                        } while (event.changes.any { it.pressed })
                        // Clearing the flag removes MotionPhotoPlayer from composition, which
                        // releases its player.
                        motionPlaying.value = false
                    }
                }
            }
    ) {
        // Clamped to at least 1 so the fade ratio below never divides by zero.
        val width = constraints.maxWidth.toFloat().coerceAtLeast(1f)
        val height = constraints.maxHeight.toFloat().coerceAtLeast(1f)
        val source = state.sourceRect
        val p = progress.value
        // Example: at height 2000 and dragY 250, the term is 250 / 2000 × 2 = 0.25, so fade = p ×
        // 0.75. A drag of half the height or more gives 0.
        val fade = p * (1f - (abs(dragY.value) / height * 2f).coerceIn(0f, 1f))
        // The pager's frame: the tile's at 0, the whole screen at 1 (without a tile, 0.8 of it, centred).
        val frameWidth = if (source.width > 0f) lerp(source.width, width, p) else width * lerp(0.8f, 1f, p)
        val frameHeight = if (source.height > 0f) lerp(source.height, height, p) else height * lerp(0.8f, 1f, p)
        // With a tile, the frame's corner moves from the tile's corner to the screen origin.
        // Without one, it stays centred as the frame grows from 0.8.
        val frameX = if (source.width > 0f) lerp(source.x, 0f, p) else (width - frameWidth) / 2f
        val frameY = if (source.height > 0f) lerp(source.y, 0f, p) else (height - frameHeight) / 2f
        val density = LocalDensity.current
        // Taps beside the photo stay in the viewer.
        Box(Modifier.fillMaxSize().graphicsLayer { alpha = fade }.background(Color.Black).pointerInput(Unit) { TapDetectLambda(this) })
        // dragY is added to the frame's y, so the whole pager follows the finger during a dismiss
        // swipe.
        SwipeableViewerOverlayLambda(
            frameX, frameY + dragY.value, with(density) { frameWidth.toDp() }, with(density) { frameHeight.toDp() }, 0.dp,
            pagerState, images, containerWidth, containerHeight, zoomed, zoomScale, imageLoader, true, true,
            controlsVisible.value, state.initialIndex, scope, dragY, close, window, images.size, controlsVisible,
            pagerState.currentPage
        ).invoke(this)
        val info = motionInfo.value
        // The player is composed only while the hold lasts, so each hold builds a fresh player for
        // the current photo.
        if (info != null && motionPlaying.value) {
            MotionPhotoPlayer(current.uri, info, Modifier.fillMaxSize(), true, playSound, volumePercent)
        }
        // Motion is passed as false, so only HDR comes from the features. Live comes from the hint
        // states, so it follows the 80 ms delay.
        val badges = mediaBadges(features, showHdr, false) + listOfNotNull("Live".takeIf { showHint.value || infoReady.value })
        MediaBadgeRow(
            badges,
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp).graphicsLayer { alpha = fade }
        )
    }
    // Back uses the same close path as a dismiss swipe.
    ViewerBackHandler(true, close)
}
