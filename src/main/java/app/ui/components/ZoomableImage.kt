/*
 * Shows one Coil-loaded photo in a full-size box and moves the whole box through a graphics layer
 * driven by three Animatables: the scale and the x and y translations. A pinch loop, a pan handler
 * and a tap handler are three pointer-input blocks that share these values and lastGestureTime.
 * The animatables are remembered per photo id, while the container size and the press and tap
 * flags outlive a photo change. Every change of scale is streamed to the pager through
 * updatePagerOffset.
 */
@file:JvmName("ZoomableImage")

package app.ui.components

import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.toSize
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.drameza.v3.data.model.ImageFile

/**
 * One page of the photo pager: the photo fitted to the page, pinch to zoom (1–8×) about the
 * fingers, pan while zoomed, double tap to toggle 3× about the tapped point, tap to reset a zoom
 * or else to run [onTap]. While zoomed the page keeps the drags, so the pager does not turn.
 * [updatePagerOffset] hears the page's scale and [onCurrentPage] whether a pinch is under way.
 */
@JvmName("zoomableImage")
@Composable
fun ImagePage(
    image: ImageFile,
    imageLoader: ImageLoader,
    allowZoom: Boolean,
    allowPan: Boolean,
    showControls: Boolean,
    initialPage: Int,
    onTap: () -> Unit,
    window: Window?,
    totalPages: Int,
    updatePagerOffset: (Float) -> Unit,
    onCurrentPage: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the photo id, so a different photo gets a fresh 1× scale and zero offsets instead
    // of the previous photo's zoom.
    val scale = remember(image.id) { Animatable(1f) }
    val offsetX = remember(image.id) { Animatable(0f) }
    val offsetY = remember(image.id) { Animatable(0f) }
    // Filled by onSizeChanged, and it stays Size.Zero until the box is first measured.
    val containerSize = remember { mutableStateOf(Size.Zero) }
    val lastGestureTime = remember { mutableLongStateOf(0L) }
    // Press, tap and long-press bookkeeping, all handed to TapGestureHandler together with
    // tapVisible and tapFade.
    val pressTime = remember { mutableLongStateOf(0L) }
    val skipNextTap = remember { mutableStateOf(false) }
    val pressed = remember { mutableStateOf(false) }
    val tapped = remember { mutableStateOf(false) }
    val longPressed = remember { mutableStateOf(false) }
    val tapVisible = remember { mutableStateOf(true) }
    val tapFade = remember { Animatable(0f) }
    // The pager hears this page's scale (it keeps still while the page is zoomed in).
    LaunchedEffect(image.id) { snapshotFlow { scale.value }.collect { updatePagerOffset(it) } }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { containerSize.value = it.toSize() }
            // Two fingers zoom about their centre; one finger is left to the pager unless the photo is zoomed.
            .pointerInput(image.id, allowZoom) {
                // With zoom off, the block returns at once and no pinch is detected. A change of
                // allowZoom restarts it.
                if (allowZoom) gestureLoop(onCurrentPage, scale, offsetX, offsetY, scope, lastGestureTime, containerSize)
            }
            .pointerInput(image.id, allowPan, scale.value > 1.01f) {
                // The key includes whether the photo is zoomed. Crossing 1.01×, for example a
                // pinch from 1× to 2×, restarts the pan handler with the current scale as its
                // starting value.
                if (allowPan) DragGestureHandler2(scale.value, scale, offsetX, offsetY, scope, lastGestureTime, containerSize).invoke(this)
            }
            // Taps go to the page's own tap detector: a double tap zooms to 3× about the finger or back, a tap
            // (not right after another gesture) resets the zoom or reaches onTap.
            .pointerInput(image.id, allowZoom) {
                // With zoom on, taps go through TapGestureHandler. Otherwise every tap simply runs
                // onTap.
                if (allowZoom) {
                    TapGestureHandler(
                        scale, offsetX, offsetY, scope, containerSize.cast(), pressTime, skipNextTap, pressed, tapped,
                        longPressed, lastGestureTime, tapVisible, tapFade, onTap
                    ).invoke(this)
                } else {
                    detectTapGestures(onTap = { onTap() })
                }
            }
            .graphicsLayer {
                // These reads happen inside the layer block, so animation frames update the
                // transform of the whole box, photo included, without recomposing the image.
                scaleX = scale.value
                scaleY = scale.value
                translationX = offsetX.value
                translationY = offsetY.value
            }
    ) {
        // Fit keeps the whole photo inside the page, so zooming starts from the fitted size.
        AsyncImage(
            model = ImageRequest.Builder(context).data(image.uri).crossfade(200).build(),
            contentDescription = image.displayName,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
