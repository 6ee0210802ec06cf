/*
 * Opens one photo full screen from its grid tile and holds the tap and zoom helpers that the
 * viewer gestures share. In show, one progress animation runs from 0 to 1. Position, scale, corner
 * radius and backdrop alpha are interpolated from the tile's bounds to a centred aspect fit. The
 * user's zoom and pan Animatables are layered on top before everything goes to ViewerOverlay. The
 * tap handlers clear a visibility state at once and then animate in a launched coroutine with the
 * callback. clampOffset bounds panning so that a zoomed photo keeps covering its container.
 */
package app.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.album.MotionPhotoParser
import app.preload.ImageLoaderProvider
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The single-photo viewer ([show], over [ViewerOverlay]) and the zoom helpers the viewer gestures
 * share.
 */
object ImageMenu {

    /**
     * Opens [menuItem]'s photo full screen, growing from its tile's bounds; press and hold plays a
     * motion photo's video with the sound settings, a tap (not zoomed) shrinks it back and calls
     * [onDismiss].
     */
    @JvmStatic
    @Composable
    fun show(
        menuItem: MenuItem,
        onDismiss: () -> Unit,
        modifier: Modifier,
        showHdr: Boolean,
        showMotion: Boolean,
        playSound: Boolean,
        volumePercent: Int
    ) {
        val context = LocalContext.current
        val image = menuItem.item
        val source = menuItem.bounds
        val scope = rememberCoroutineScope()
        // The loader is fetched once per composition lifetime and is not looked up again on
        // recomposition.
        val imageLoader = remember { ImageLoaderProvider.getImageLoader(context) }
        // Entry progress, animated to 1 at 158. Every tile-to-fit interpolation below reads it,
        // and it is also passed to the overlay as dismissProgress.
        val progress = remember { Animatable(0f) }
        // Zoom and pan are the user's gesture values. They are multiplied or added onto the entry
        // transition rather than interpolated with it.
        val zoom = remember { Animatable(1f) }
        val panX = remember { Animatable(0f) }
        val panY = remember { Animatable(0f) }
        // Keyed on the image id, so a different photo starts with no motion info until its parse
        // finishes.
        val motionInfo = remember(image.id) { mutableStateOf<MotionPhotoInfo?>(null) }
        LaunchedEffect(image.id, showMotion) {
            // Parsing runs on the IO dispatcher. With showMotion off the info is set to null, so
            // the overlay gets nothing to play.
            motionInfo.value = if (showMotion) withContext(Dispatchers.IO) { MotionPhotoParser.parse(context, image.uri) } else null
        }
        // Runs only once, at first composition; the entry animation does not replay on
        // recomposition.
        LaunchedEffect(Unit) { progress.animateTo(1f) }
        val features = rememberImageFeatures(image, showHdr, showMotion)
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            val density = LocalDensity.current
            val containerW = constraints.maxWidth.toFloat()
            val containerH = constraints.maxHeight.toFloat()
            val aspect = image.aspectRatio
            // Aspect-fit in pixels. For a 1080×2340 container and aspect 1.5, fitW = min(1080,
            // 3510) = 1080 and fitH = 720. For aspect 0.4, fitW = min(1080, 936) = 936 and fitH =
            // 2340.
            val fitW = minOf(containerW, containerH * aspect)
            // A zero aspect would divide by zero, so the full container height is used instead.
            val fitH = if (aspect > 0f) fitW / aspect else containerH
            val p = progress.value
            // From the tile's centre and width to the centred fit.
            val startScale = if (source.width > 0f && fitW > 0f) source.width / fitW else 0.8f
            // Centres the fit over the tile's centre. For tile x 100 and width 270 the centre is
            // 235, so with fitW 1080 the start is 235 − 540 = −305. It then lerps to the centred
            // (containerW − fitW) / 2.
            val startX = if (source.width > 0f) source.x + source.width / 2f - fitW / 2f else (containerW - fitW) / 2f
            val startY = if (source.height > 0f) source.y + source.height / 2f - fitH / 2f else (containerH - fitH) / 2f
            // The black backdrop fades in with the same progress as the photo.
            Box(Modifier.fillMaxSize().graphicsLayer { alpha = p }.background(Color.Black))
            // Final position is the interpolated frame plus the user's pan, and final scale is the
            // interpolated scale times the user's zoom. The photo counts as zoomed only above
            // 1.05, which gives pinch jitter some slack. The corner radius shrinks from the tile's
            // radius to 0. The many remembered states are created here and owned by this call, so
            // they reset whenever the viewer is shown anew.
            ViewerOverlay(
                image = image,
                panXState = lerp(startX, (containerW - fitW) / 2f, p) + panX.value,
                panYState = lerp(startY, (containerH - fitH) / 2f, p) + panY.value,
                rotation = 0f,
                alpha = 1f,
                zoomState = lerp(startScale, 1f, p) * zoom.value,
                width = with(density) { fitW.toDp() },
                height = with(density) { fitH.toDp() },
                cornerRadius = lerp(source.cornerRadius, 0f, p).dp,
                zoom = zoom,
                panX = panX,
                panY = panY,
                scope = scope,
                isZoomed = zoom.value > 1.05f,
                motionPhotoInfo = motionInfo.value,
                dismissProgress = progress,
                onDismiss = onDismiss,
                containerWidth = remember { mutableFloatStateOf(0f) },
                containerHeight = remember { mutableFloatStateOf(0f) },
                viewportSize = remember { mutableStateOf(IntSize.Zero) },
                lastTransformTime = remember { mutableLongStateOf(0L) },
                lastTapTime = remember { mutableLongStateOf(0L) },
                isPressed = remember { mutableStateOf(false) },
                controlsVisible = remember { mutableStateOf(true) },
                isLongPressing = remember { mutableStateOf(false) },
                motionVisible = remember { mutableStateOf(false) },
                isDoubleTapZoomed = remember { mutableStateOf(false) },
                context = context,
                cacheKey = "viewer_thumb_${image.id}",
                imageLoader = imageLoader,
                shouldAutoPlay = playSound,
                playbackPosition = volumePercent,
                fullImageLoading = remember { mutableStateOf(false) },
                fullImageLoaded = remember { mutableStateOf(false) },
                fullImageFailed = remember { mutableStateOf(false) }
            )
            // Badges sit at the top end below the status bar and fade in with the photo.
            MediaBadgeRow(
                badges = mediaBadges(features, showHdr, showMotion),
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp)
                    .graphicsLayer { alpha = p }
            )
        }
    }

    /**
     * A tap on a photo that is not zoomed: hides the overlay, puts scale and offsets at rest and
     * fades [alpha] out ([sequenceAnimation]), then runs [onTap].
     */
    @JvmStatic
    fun handleTap(
        scope: CoroutineScope,
        visibleState: MutableState<*>,
        scale: Animatable<Float, AnimationVector1D>,
        offsetX: Animatable<Float, AnimationVector1D>,
        offsetY: Animatable<Float, AnimationVector1D>,
        alpha: Animatable<Float, AnimationVector1D>,
        onTap: () -> Unit
    ) {
        // The visibility flag drops at once, on this frame, before any animation runs; the cast
        // assumes a Boolean state.
        @Suppress("UNCHECKED_CAST")
        (visibleState as MutableState<Boolean>).value = false
        // The animation runs in the caller's scope, so cancelling that scope stops it; onTap is
        // handed to sequenceAnimation along with the four Animatables.
        scope.launch { sequenceAnimation(scale, offsetX, offsetY, alpha, onTap) }
    }

    /** Where a pinch leaves the photo: [offset] kept inside the bounds that [newScale] allows. */
    @JvmStatic
    @JvmName("computeAnchor")
    fun computeAnchor(offset: Offset, viewSize: Size, newScale: Float): Offset = clampOffset(offset, viewSize, newScale)

    /**
     * Limits the offset of a photo scaled by [scale] about the centre of [containerSize] so that it
     * still covers the container: at most half the overflow either way, zero at scale 1 or less.
     */
    @JvmStatic
    @JvmName("clampOffset")
    fun clampOffset(offset: Offset, containerSize: Size, scale: Float): Offset {
        // At scale 1 or below the photo cannot overflow, so any offset collapses to zero.
        if (scale <= 1f) return Offset.Zero
        // Half of the overflow per axis. Example: width 1000 at scale 2 gives maxX 500, so x 700
        // is clamped to 500 and −200 is kept.
        val maxX = containerSize.width * (scale - 1f) / 2f
        val maxY = containerSize.height * (scale - 1f) / 2f
        // Each axis is clamped on its own, so a diagonal pan can hit one bound and still move
        // along the other.
        return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    }
}

/** The overlay tap of the deck's photo peek: as [ImageMenu.handleTap], with the rotation back to 0. */
fun calculatePeek(
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    alpha: Animatable<Float, AnimationVector1D>,
    offset: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    rotation: Animatable<Float, AnimationVector1D>,
    callback: () -> Unit
) {
    // The state is hidden first, so the overlay is gone while the four values animate.
    state.value = false
    scope.launch {
        // The four animations run together, and coroutineScope waits for all of them, so the
        // callback runs only after the slowest one finishes.
        coroutineScope {
            launch { alpha.animateTo(0f) }
            launch { offset.animateTo(0f) }
            launch { scale.animateTo(1f) }
            launch { rotation.animateTo(0f) }
        }
        // If the scope is cancelled mid-animation, the cancellation leaves coroutineScope and this
        // call is not reached.
        callback()
    }
}

/** A tap that closes a shown photo: hides it, fades [alpha] out, then runs [onTap] ([FadeOutAndCallback]). */
fun handleImageTap(scope: CoroutineScope, state: MutableState<*>, alpha: Animatable<Float, AnimationVector1D>, onTap: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (state as MutableState<Boolean>).value = false
    // The fade and the callback are left to FadeOutAndCallback in a new coroutine; this function
    // returns at once.
    scope.launch { FadeOutAndCallback(alpha, onTap) }
}

/** The badge texts for a photo's features, each only while its setting is on. */
internal fun mediaBadges(features: com.drameza.v3.data.model.ImageFeatures?, showHdr: Boolean, showMotion: Boolean): List<String> =
    buildList {
        // Null features yield no badges. When both are present the order is always HDR, then Live.
        if (showHdr && features?.isHdr == true) add("HDR")
        if (showMotion && features?.isMotionPhoto == true) add("Live")
    }

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found, and returns null when the
 * chain ends in a context that is neither.
 */
internal fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
