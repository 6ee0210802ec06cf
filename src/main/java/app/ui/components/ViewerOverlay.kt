/*
 * Shows one image in a full-size viewer driven entirely by hoisted state: the caller passes in
 * transform values, animatables and flags, and this composable reads them and writes them back. It
 * reports the container size and the image box size to caller state. It applies pan, zoom,
 * rotation and alpha through a graphics layer and turns pinch, press, tap, double-tap and
 * long-press gestures into updates of those animatables and flags. Inside the box, a small cached
 * thumbnail draws first and a full request, sized from container and zoom, draws over it and
 * reports its load state. A motion photo player is overlaid while motionVisible is true.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 使用 graphicsLayer 仅做变换，避免布局重排
 */
@Suppress("LongParameterList")
@Composable
fun ViewerOverlay(
    image: ImageFile,
    panXState: Float,
    panYState: Float,
    rotation: Float,
    alpha: Float,
    zoomState: Float,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    zoom: Animatable<Float, AnimationVector1D>,
    panX: Animatable<Float, AnimationVector1D>,
    panY: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    isZoomed: Boolean,
    motionPhotoInfo: MotionPhotoInfo?,
    dismissProgress: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    containerWidth: MutableFloatState,
    containerHeight: MutableFloatState,
    viewportSize: MutableState<IntSize>,
    lastTransformTime: MutableLongState,
    lastTapTime: MutableLongState,
    isPressed: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    isLongPressing: MutableState<Boolean>,
    motionVisible: MutableState<Boolean>,
    isDoubleTapZoomed: MutableState<Boolean>,
    context: Context,
    cacheKey: String,
    imageLoader: ImageLoader,
    shouldAutoPlay: Boolean,
    playbackPosition: Int,
    fullImageLoading: MutableState<Boolean>,
    fullImageLoaded: MutableState<Boolean>,
    fullImageFailed: MutableState<Boolean>
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()

        // Keyed on both pixel dimensions, so the shared container size is written again only when
        // the constraints change. The full-image size calculation below reads these states.
        LaunchedEffect(maxWidthPx, maxHeightPx) {
            containerWidth.floatValue = maxWidthPx
            containerHeight.floatValue = maxHeightPx
        }

        // graphicsLayer comes first in the chain, so scale, rotation and translation apply to the
        // sized, clipped, black-backed box as a whole. onSizeChanged reports the layout size set
        // by size(width, height), which the layer's scale does not change, so viewportSize holds
        // the unscaled box size in pixels.
        val imageModifier = Modifier
            .graphicsLayer {
                translationX = panXState
                translationY = panYState
                rotationZ = rotation
                this.alpha = alpha
                scaleX = zoomState
                scaleY = zoomState
            }
            .size(width, height)
            .onSizeChanged { viewportSize.value = it }
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.Black)
            .pointerInput(Unit) {
                // Keyed on Unit, so this detector is not restarted on recomposition. Each event
                // multiplies zoom by the incremental factor and adds the pan delta: zoom 2.0 with
                // gestureZoom 1.1 snaps to 2.2. Gesture rotation and centroid are ignored, and no
                // bounds are applied here.
                detectTransformGestures { _, pan, gestureZoom, _ ->
                    lastTransformTime.longValue = System.currentTimeMillis()
                    // snapTo is a suspend call, which is why it runs in a launched coroutine; each
                    // gesture event launches its own.
                    scope.launch {
                        zoom.snapTo(zoom.value * gestureZoom)
                        panX.snapTo(panX.value + pan.x)
                        panY.snapTo(panY.value + pan.y)
                    }
                }
            }
            .pointerInput(isZoomed, motionPhotoInfo) {
                // Keyed on isZoomed and motionPhotoInfo, so the detector restarts and the tap and
                // long-press lambdas below see the current values of these two parameters.
                detectTapGestures(
                    onPress = {
                        isPressed.value = true
                        tryAwaitRelease()
                        isPressed.value = false
                        if (isLongPressing.value) {
                            // onPress runs for every press, so isPressed is true from down until
                            // release or cancel. Releasing after a long press clears both flags,
                            // which removes the motion photo overlay further down.
                            isLongPressing.value = false
                            motionVisible.value = false
                        }
                    },
                    onDoubleTap = {
                        lastTransformTime.longValue = System.currentTimeMillis()
                        isDoubleTapZoomed.value = false
                        scope.launch {
                            // Double-tap resets to zoom 1 and no pan. The three animations run one
                            // after another in the same coroutine, not in parallel, and
                            // isDoubleTapZoomed is cleared whatever the current zoom is.
                            zoom.animateTo(1f)
                            panX.animateTo(0f)
                            panY.animateTo(0f)
                        }
                    },
                    onLongPress = {
                        if (motionPhotoInfo != null) {
                            // A long press turns on the motion overlay only when the image has
                            // motion info; otherwise it changes nothing.
                            isLongPressing.value = true
                            motionVisible.value = true
                        }
                    },
                    onTap = {
                        lastTapTime.longValue = System.currentTimeMillis()
                        if (isZoomed) {
                            // When zoomed, a tap only toggles the controls. Otherwise
                            // dismissProgress is animated to 0, and onDismiss is called after that
                            // animation ends.
                            controlsVisible.value = !controlsVisible.value
                        } else {
                            scope.launch {
                                dismissProgress.animateTo(0f)
                                onDismiss()
                            }
                        }
                    }
                )
            }
        Box(
            modifier = imageModifier,
            contentAlignment = Alignment.Center
        ) {
            // The thumbnail is bounded to 240 px with inexact precision and RGB_565, which uses 2
            // bytes per pixel against 4 for ARGB_8888. It uses cacheKey for both memory and disk
            // caches and produces a software bitmap with no crossfade.
            val thumbReq = ImageRequest.Builder(context)
                .data(image.uri)
                .size(240, 240)
                .precision(Precision.INEXACT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .memoryCacheKey(cacheKey)
                .diskCacheKey(cacheKey)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .crossfade(false)
                .allowHardware(false)
                .build()
            // Drawn first, so the full image in the inner box covers it once that image has
            // loaded.
            AsyncImage(
                model = thumbReq,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )

            // Example: a 1080×2400 container at zoom 1.5 gives 3600. For a 4000×3000 image,
            // topLimit is 4000 and safeMax is 4000, so 3600 is requested. If the image dimensions
            // are 0, topLimit falls back to 4096, and at zoom 3 the target of 7200 is capped at
            // 4096.
            val zoomScale = zoomState
            val targetCompatSize =
                (maxOf(containerWidth.floatValue, containerHeight.floatValue) * zoomScale).toInt()
            val originalMax = maxOf(image.actualWidth, image.actualHeight)
            val topLimit = if (originalMax > 0) originalMax else 4096
            val safeMax = minOf(topLimit, 4096)
            // The lower bound of 1 keeps the size positive while the container size is still 0,
            // before the effect above writes it.
            val compatSize = targetCompatSize.coerceIn(1, safeMax)
            Box(modifier = Modifier.fillMaxSize()) {
                // The zoom feeds compatSize, so the target size of the full request follows the
                // current zoom. Unlike the thumbnail request, no explicit cache keys are set here.
                val fullReq = ImageRequest.Builder(context)
                    .data(image.uri)
                    .size(compatSize, compatSize)
                    .precision(Precision.INEXACT)
                    .crossfade(200)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                // onState derives three flags from the painter state, so at most one of them is
                // true. The Empty state clears all three.
                AsyncImage(
                    model = fullReq,
                    contentDescription = image.displayName,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    onState = { state ->
                        fullImageLoading.value = state is AsyncImagePainter.State.Loading
                        fullImageLoaded.value = state is AsyncImagePainter.State.Success
                        fullImageFailed.value = state is AsyncImagePainter.State.Error
                    },
                    contentScale = ContentScale.Fit
                )

                // 仅在可见时渲染动态照片层覆盖
                if (motionPhotoInfo != null && motionVisible.value) {
                    // play is fixed to true, so the player plays whenever it is shown.
                    // shouldAutoPlay is passed as soundEnabled and playbackPosition as
                    // volumePercent.
                    MotionPhotoPlayer(
                        uri = image.uri,
                        motionPhotoInfo = motionPhotoInfo,
                        modifier = Modifier.fillMaxSize(),
                        play = true,
                        soundEnabled = shouldAutoPlay,
                        volumePercent = playbackPosition
                    )
                }
            }
        }
    }
}
