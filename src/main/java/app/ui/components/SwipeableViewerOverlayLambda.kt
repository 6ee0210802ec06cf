/*
 * Draws the full-screen swipeable image viewer inside a BoxWithConstraints: a horizontal pager of
 * images, plus a page counter bar when there is more than one image. The measured container size
 * keys an effect that runs SetFloatStatesContinuation on the two drag offsets. Zoom state shared
 * with every page decides whether the pager can be swiped. Page drawing goes to PagerPageContent,
 * which receives the same pager, zoom and visibility state, so gestures inside a page and paging
 * act on one set of values.
 */
package app.ui.components

import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * The counter text reads currentIndex rather than pagerState, so it shows whatever index the
 * caller supplies.
 */
internal class SwipeableViewerOverlayLambda(
    private val startX: Float,
    private val startY: Float,
    private val itemWidth: Dp,
    private val itemHeight: Dp,
    private val topPadding: Dp,
    private val pagerState: PagerState,
    private val images: List<ImageFile>,
    private val dragOffsetX: MutableFloatState,
    private val dragOffsetY: MutableFloatState,
    private val zoomed: MutableState<Boolean>,
    private val zoomScale: MutableFloatState,
    private val imageLoader: ImageLoader,
    private val interactive: Boolean,
    private val animating: Boolean,
    private val fullscreen: Boolean,
    private val initialPage: Int,
    private val displayOptions: CoroutineScope,
    private val flingAnim: Animatable<Float, AnimationVector1D>,
    private val onDismiss: () -> Unit,
    private val window: Window,
    private val pageCount: Int,
    private val controlsVisible: MutableState<Boolean>,
    private val currentIndex: Int
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        // Constraints are in pixels, and both maxima key the effect below, so any change in the
        // container size restarts it.
        val value = p1.constraints.maxWidth.toFloat()
        val value2 = p1.constraints.maxHeight.toFloat()
        LaunchedEffect(
            value,
            value2,
            remember(value, value2) {
                // remember uses the same keys as the effect, so a recomposition at an unchanged
                // size reuses this block and does not restart the effect.
                SetFloatStatesContinuation(
                    value,
                    value2,
                    dragOffsetX,
                    dragOffsetY,
                    null
                ) as suspend CoroutineScope.() -> Unit
            }
        )
        // OffsetLambda runs on the graphics layer with startX and startY. It is remembered on
        // those two values, so the layer block is rebuilt only when they change. The layer sits
        // before size and padding, so whatever it does applies to the sized, padded pager as a
        // whole.
        val composeHelpers = Modifier
            .graphicsLayer(remember(startX, startY) { OffsetLambda(startX, startY, 0) as GraphicsLayerScope.() -> Unit })
            .size(itemWidth, itemHeight)
            .padding(top = topPadding)
        // With a slow drag, the 0.35 threshold settles on the next page once more than 35% of a
        // page has been dragged, and shorter drags snap back. Swiping needs zoomed to be false and
        // a scale of at most 1.05, so 1.03 still pages while 1.2 does not. Page keys come from
        // AlbumIdMapper, rebuilt only when images changes.
        HorizontalPager(
            state = pagerState,
            modifier = composeHelpers,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.35f
            ),
            // Paging is disabled while the image is zoomed in
            userScrollEnabled = !zoomed.value && zoomScale.floatValue <= 1.05f,
            key = remember(images) { AlbumIdMapper(images, 0) as (Int) -> Any },
            pageContent = {
                PagerPageContent(
                    images,
                    imageLoader,
                    interactive,
                    animating,
                    fullscreen,
                    initialPage,
                    displayOptions,
                    flingAnim,
                    onDismiss,
                    window,
                    pageCount,
                    pagerState,
                    controlsVisible,
                    zoomScale,
                    zoomed
                ).invoke(this, it)
            }
        )
        // The bar appears only with two or more images, so a single image or an empty list has no
        // counter over it.
        if (images.size > 1) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = 0.4f),
                                Color.Transparent
                            )
                        )
                    )
                    .statusBarsPadding()
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // currentIndex is zero-based, so index 0 of 5 images reads 1 / 5.
                Text(
                    text = "${currentIndex + 1} / ${images.size}",
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
