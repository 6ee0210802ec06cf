/*
 * Builds the storage screen's lazy list. An overview item always comes first and a reorder item
 * always last. In between, a summary, a section header and the per-album list appear only when
 * scan data is present and no scan is running. scanResult and isScanning are read each time this
 * builder runs, so the set of items follows their current values.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.album.StorageScanController
import app.ui.components.AlbumStorageSectionHeader
import com.drameza.v3.data.model.StorageScanResult
import kotlinx.coroutines.CoroutineScope

internal class StorageScanContent(
    private val colorPrimary: Long,
    private val colorSecondary: Long,
    private val context: Context,
    private val theme: CoroutineScope,
    private val lazyState: StorageScanController,
    private val density: Float,
    private val fadeAnimation: Animatable<Float, *>,
    private val shimmerColor: Long,
    private val showProgress: Boolean,
    private val isScanning: State<Boolean>,
    private val borderColor: Long,
    private val tintColor: Long,
    private val scanResult: State<StorageScanResult>,
    private val scrollProgress: MutableFloatState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Only the overview item gets the context, coroutine scope, controller, fade animation and
        // scroll progress.
        scope.item(content = StorageOverviewItem(colorPrimary, colorSecondary, context, theme, lazyState, density, fadeAnimation, shimmerColor, showProgress, isScanning, borderColor, tintColor, scanResult, scrollProgress))
        // The summary needs a positive scanTimestamp and no scan in progress; a timestamp of zero
        // hides it.
        if (scanResult.value.scanTimestamp > 0L && !isScanning.value) {
            scope.item(content = StorageSummaryItem(colorPrimary, borderColor, tintColor, colorSecondary, shimmerColor, scanResult))
        }
        // The header and the list are added together, so the header never appears without its
        // list. Both are hidden while scanning or when no album storage entries exist.
        if (scanResult.value.albumStorageList.isNotEmpty() && !isScanning.value) {
            scope.item(content = AlbumStorageSectionHeader(borderColor, tintColor, scanResult))
            scope.item(content = AlbumStorageListItem(colorPrimary, scanResult, borderColor, tintColor, colorSecondary, shimmerColor, showProgress))
        }
        scope.item(content = ReorderAlbumsAction.content)
    }
}
