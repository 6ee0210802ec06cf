/*
 * Renders one recycle-bin image as a fitted, zoomable box whose press gestures drive a zoom
 * animation and motion-photo playback. The box size comes from the image's aspect ratio and the
 * incoming constraints, and the scale and offset passed in are applied at draw time. All mutable
 * state lives in holders the caller owns. Gesture code writes the zoom animatable, the press flags
 * and the playback position, and the composition reads isPlayingMotion to decide whether to lay a
 * MotionPhotoPlayer over the still image.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import app.ui.components.MotionPhotoPlayer
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * scale, offset and isActive are plain values fixed at construction, while everything the gestures
 * change goes through the animatables and state holders.
 */
class RecycleBinImageContent(
    private val image: ImageFile,
    private val scale: Float,
    private val offset: Offset,
    private val isActive: Boolean,
    private val motionPhotoInfo: MotionPhotoInfo?,
    private val scope: CoroutineScope,
    private val zoomAnim: Animatable<Float, AnimationVector1D>,
    private val yAnim: Animatable<Float, AnimationVector1D>,
    private val alphaAnim: Animatable<Float, AnimationVector1D>,
    private val onTapCallback: () -> Unit,
    private val containerSizeState: MutableState<IntSize?>,
    private val isLoading: MutableState<Boolean>,
    private val isAutoMotion: MutableState<Boolean>,
    private val pressStartTime: MutableState<Long>,
    private val isPlayingMotion: MutableState<Boolean>,
    private val positionState: MutableLongState,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val showControls: Boolean,
    private val repeatCount: Int,
) {
    /**
     * Declared as an extension on BoxWithConstraintsScope so that maxWidth and maxHeight of the
     * incoming constraints are available for fitting.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // A zero or negative height falls back to a square ratio instead of dividing by zero.
        val aspectRatio = if (image.height > 0) {
            image.width / image.height.toFloat()
        } else {
            1f
        }
        
        // Fit the image into the available space while keeping its aspect ratio
        val containerAspectRatio = maxWidth / maxHeight
        // For example, a 4000x3000 image (ratio 1.33) in a 360x640 dp space (ratio 0.5625) is
        // wider than the space, so it fills the width and comes out at 360 by 270 dp.
        val (displayWidth, displayHeight) = if (aspectRatio > containerAspectRatio) {
            maxWidth to (maxWidth / aspectRatio)
        } else {
            (maxHeight * aspectRatio) to maxHeight
        }

        Box(
            modifier = Modifier
                .size(displayWidth, displayHeight)
                .onSizeChanged { containerSizeState.value = it }
                .graphicsLayer {
                    val s = scale
                    scaleX = s
                    scaleY = s
                    translationX = offset.x
                    translationY = offset.y
                }
                .pointerInput(isActive, motionPhotoInfo) {
                    detectTapGestures(
                        onPress = {
                            if (isActive) {
                                // Toggles between 1x and 2x: any scale above 1 zooms back out. The scale is read
                                // from zoomAnim at the press, as the gesture outlives the composition that gave [scale].
                                if (zoomAnim.value > 1f) {
                                    scope.launch { zoomAnim.animateTo(1f) }
                                } else {
                                    scope.launch { zoomAnim.animateTo(2f) }
                                }
                            } else if (motionPhotoInfo != null) {
                                // Holding the press starts the motion photo; the hold time becomes the playback position
                                isAutoMotion.value = true
                                pressStartTime.value = System.currentTimeMillis()
                                // A slight zoom to 1.02 gives feedback as soon as the press lands.
                                scope.launch { zoomAnim.animateTo(1.02f) }
                                // Playback starts only once the press has been held for 500 ms,
                                // and a release before then cancels this job below so nothing
                                // plays.
                                val startJob = scope.launch {
                                    delay(500)
                                    isPlayingMotion.value = true
                                    isAutoMotion.value = false
                                }
                                // Suspends until the finger lifts or the gesture is cancelled.
                                tryAwaitRelease()
                                startJob.cancel()
                                if (isPlayingMotion.value) {
                                    // The position covers the whole hold, delay included, so a
                                    // 1500 ms hold gives 1500.
                                    positionState.longValue = System.currentTimeMillis() - pressStartTime.value
                                }
                                // Zoom and both flags are reset on every release, whether or not
                                // the clip played.
                                scope.launch { zoomAnim.animateTo(1f) }
                                isPlayingMotion.value = false
                                isAutoMotion.value = false
                            }
                        },
                        onTap = {
                            if (!isActive && !isPlayingMotion.value) {
                                onTapCallback()
                            }
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The request fades new content in over 200 ms and is loaded through the imageLoader
            // passed in.
            val imageRequest = ImageRequest.Builder(context)
                .data(image.uri)
                .crossfade(200)
                .build()

            AsyncImage(
                imageLoader = imageLoader,
                model = imageRequest,
                contentDescription = image.displayName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )

            // The player is drawn over the still image inside the same box, so it takes the same
            // fitted size and zoom, and it leaves the composition as soon as the flag turns false.
            if (motionPhotoInfo != null && isPlayingMotion.value) {
                MotionPhotoPlayer(
                    uri = image.uri,
                    motionPhotoInfo = motionPhotoInfo,
                    modifier = Modifier.fillMaxSize(),
                    play = true,
                    soundEnabled = showControls,
                    volumePercent = repeatCount
                )
            }
        }
    }
}
