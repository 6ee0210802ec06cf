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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import app.album.MotionPhotoParser
import app.preload.ImageLoaderProvider
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.abs

/**
 * The full-screen photo viewer over a grid: it grows from the tapped tile's bounds, pages between
 * [state]'s photos ([PagerPageContent] pages: zoom, pan, double tap), closes with a vertical swipe
 * or back, shows the HDR/Live badges that are switched on, puts the window in HDR colour mode for
 * an HDR photo, and plays a motion photo's video while it is pressed and held, with sound as set.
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
    if (images.isEmpty()) return
    val scope = rememberCoroutineScope()
    val imageLoader = remember { ImageLoaderProvider.getImageLoader(context) }
    val window = remember { context.findActivity()?.window }
    val pagerState = rememberPagerState(initialPage = state.initialIndex.coerceIn(0, images.lastIndex)) { images.size }
    val progress = remember { Animatable(0f) }
    val dragY = remember { Animatable(0f) }
    val overlayVisible = remember { mutableStateOf(true) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val lastPage = remember { mutableStateOf(pagerState.currentPage) }
    val motionPlaying = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { progress.animateTo(1f) }

    val current = images[pagerState.currentPage.coerceIn(0, images.lastIndex)]
    val features = rememberImageFeatures(current, showHdr, showMotion)
    val motionInfo = remember(current.id) { mutableStateOf<MotionPhotoInfo?>(null) }
    LaunchedEffect(current.id, showMotion) {
        motionInfo.value = if (showMotion) withContext(Dispatchers.IO) { MotionPhotoParser.parse(context, current.uri) } else null
    }
    // HDR photos are shown in the window's HDR colour mode; leaving restores the mode it had.
    if (window != null && showHdr) {
        DisposableEffect(window) {
            DisposableWindowEffect(window, window.colorMode, 0).invoke(this)
        }
        LaunchedEffect(features?.isHdr) {
            val mode = if (features?.isHdr == true) ActivityInfo.COLOR_MODE_HDR else ActivityInfo.COLOR_MODE_DEFAULT
            @Suppress("UNCHECKED_CAST")
            (WindowColorModeLambda(window, mode, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    val close: () -> Unit = {
        scope.launch {
            progress.animateTo(0f)
            onDismiss()
        }
    }
    val pageContent = PagerPageContent(
        images, imageLoader, true, true, overlayVisible.value, state.initialIndex, scope, dragY,
        {}, window, images.size, pagerState, overlayVisible, dragOffset, lastPage
    )

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val height = constraints.maxHeight.toFloat().coerceAtLeast(1f)
        val width = constraints.maxWidth.toFloat().coerceAtLeast(1f)
        val source = state.sourceRect
        val p = progress.value
        val fade = p * (1f - (abs(dragY.value) / height * 2f).coerceIn(0f, 1f))
        Box(Modifier.fillMaxSize().graphicsLayer { alpha = fade }.background(Color.Black))
        HorizontalPager(
            state = pagerState,
            key = { images[it].id },
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Grows from the tile: its centre and width at 0, the whole screen at 1.
                    val startScale = if (source.width > 0f) source.width / width else 0.8f
                    val dx = if (source.width > 0f) source.x + source.width / 2f - width / 2f else 0f
                    val dy = if (source.height > 0f) source.y + source.height / 2f - height / 2f else 0f
                    transformOrigin = TransformOrigin.Center
                    scaleX = lerp(startScale, 1f, p)
                    scaleY = scaleX
                    translationX = lerp(dx, 0f, p)
                    translationY = lerp(dy, 0f, p) + dragY.value
                }
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta -> scope.launch { dragY.snapTo(dragY.value + delta) } },
                    onDragStopped = {
                        if (abs(dragY.value) > height * 0.15f) close() else dragY.animateTo(0f)
                    }
                )
                .pointerInput(motionInfo.value) {
                    val info = motionInfo.value ?: return@pointerInput
                    awaitEachGesture {
                        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                        // A press that stays put past the long-press time, with one finger.
                        val held = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                            while (true) {
                                val event = awaitPointerEvent(PointerEventPass.Initial)
                                val change = event.changes.firstOrNull { it.id == down.id }
                                if (change == null || !change.pressed || event.changes.size > 1 ||
                                    (change.position - down.position).getDistance() > viewConfiguration.touchSlop
                                ) {
                                    return@withTimeoutOrNull false
                                }
                            }
                            @Suppress("UNREACHABLE_CODE")
                            false
                        } == null
                        if (held && info == motionInfo.value) {
                            motionPlaying.value = true
                            do {
                                val event = awaitPointerEvent(PointerEventPass.Initial)
                                // The release ends the playback and is no tap for the page.
                                event.changes.forEach { it.consume() }
                            } while (event.changes.any { it.pressed })
                            motionPlaying.value = false
                        }
                    }
                },
            userScrollEnabled = p >= 1f && !motionPlaying.value
        ) { page ->
            pageContent.invoke(this, page)
        }
        val info = motionInfo.value
        if (info != null && motionPlaying.value) {
            MotionPhotoPlayer(current.uri, info, Modifier.fillMaxSize(), true, playSound, volumePercent)
        }
        if (overlayVisible.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(12.dp)
                    .graphicsLayer { alpha = fade },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.weight(1f)) {
                    if (images.size > 1) {
                        Text(text = "${pagerState.currentPage + 1} / ${images.size}", color = Color.White, fontSize = 14.sp)
                    }
                }
                MediaBadgeRow(mediaBadges(features, showHdr, showMotion))
            }
        }
    }
    ViewerBackHandler(true, close)
}
