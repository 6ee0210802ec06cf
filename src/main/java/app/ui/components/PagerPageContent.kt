/*
 * Renders a single page of an image pager by looking up the image for the page index and passing
 * it to ImagePage. It wraps ImagePage's tap, zoom-scale and current-page callbacks around state
 * held by the pager's owner: the overlay flag, the zoom scale and the zoomed flag. Because that
 * state is shared across pages, a tap on any page flips the same overlay.
 */
package app.ui.components

import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import coil.ImageLoader
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pager page content
class PagerPageContent(
    val images: List<ImageFile>,
    val imageLoader: ImageLoader,
    val allowZoom: Boolean,
    val allowPan: Boolean,
    val showControls: Boolean,
    val initialPage: Int,
    val coroutineScope: CoroutineScope,
    val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    val onTap: () -> Unit,
    val window: Window?,
    val pageCount: Int,
    val pagerState: PagerState,
    val overlayVisible: MutableState<Boolean>,
    val zoomScale: MutableFloatState,
    val zoomed: MutableState<Boolean>
) {

    /**
     * Renders one pager page and wires its tap, zoom-scale and pinch callbacks into ImagePage.
     */
    @Composable
    fun invoke(scope: PagerScope, page: Int) {
        // An index past the end of images renders nothing, for example when pageCount is larger
        // than images.size.
        val image = images.getOrNull(page) ?: return

        // The tap handler is rebuilt only when one of these three keys changes. overlayVisible is
        // read when the tap happens, so the latest value is always flipped.
        val onPageTap = remember(coroutineScope, offsetAnimatable, onTap) {
            {
                // Launched rather than awaited, so the offset animates back to 0 while the overlay
                // toggles and onTap runs at once.
                coroutineScope.launch { offsetAnimatable.animateTo(0f) }
                overlayVisible.value = !overlayVisible.value
                onTap()
            }
        }

        // The page reports its zoom scale and whether a pinch is under way; only the current page's
        // reports are kept.
        val updateOffset = remember(page, pagerState) { PageOffsetUpdater(page, pagerState, zoomScale, 1) as (Float) -> Unit }
        val onCurrentForPage = remember(page, pagerState) { PagerPageVisibilityCallback(page, pagerState, zoomed, 1) as (Boolean) -> Unit }

        // The pager's pageCount is passed as totalPages, not images.size.
        ImagePage(
            image = image, imageLoader = imageLoader,
            allowZoom = allowZoom, allowPan = allowPan,
            showControls = showControls, initialPage = initialPage,
            onTap = onPageTap, window = window, totalPages = pageCount,
            updatePagerOffset = updateOffset, onCurrentPage = onCurrentForPage
        )
    }
}
