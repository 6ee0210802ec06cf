/*
 * Renders one page of a full-screen image pager. invoke looks up the image for the page index and
 * passes it, with the display options and window data, to ImageCardLayout.FullScreenImagePage. A
 * page index outside the list renders nothing. The offset and visibility callbacks connect each
 * page to the shared pagerState and write into scale and dragOffset.
 */
package app.ui.screens2

import android.view.Window
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.PageOffsetUpdater
import app.ui.components.PagerPageVisibilityCallback
import coil.ImageLoader
import com.drameza.v3.data.model.ImageFile

/** 全屏图片分页内容 - Pager 每一页的内容 */
internal class FullScreenPagerContent(
    private val images: List<ImageFile>,
    private val imageLoader: ImageLoader,
    private val showTitle: Boolean,
    private val showDate: Boolean,
    private val showLabels: Boolean,
    private val maxSize: Int,
    private val onDismiss: () -> Unit,
    private val window: Window?,
    private val windowFlags: Int,
    private val pagerState: PagerState,
    private val scale: MutableFloatState,
    private val dragOffset: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val currentImage = images.getOrNull(page) ?: return
        // Both callbacks are remembered per page and pagerState. Recomposition reuses the same
        // objects, and new ones are built only when the page or the pager changes.
        ImageCardLayout.FullScreenImagePage(
            currentImage = currentImage,
            imageLoader = imageLoader,
            showTitle = showTitle,
            showDate = showDate,
            showLabels = showLabels,
            maxImageWidthPx = maxSize,
            onDismiss = onDismiss,
            window = window,
            windowFlags = windowFlags,
            onPageOffsetChanged = remember(page, pagerState) { PageOffsetUpdater(page, pagerState, scale, 0) as (Float) -> Unit },
            onPageVisibilityChanged = remember(page, pagerState) { PagerPageVisibilityCallback(page, pagerState, dragOffset, 0) as (Boolean) -> Unit }
        )
    }
}
