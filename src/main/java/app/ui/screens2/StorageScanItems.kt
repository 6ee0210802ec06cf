/*
 * Builds the statistics list items. Three factories return LazyItemScope content lambdas that read
 * the scan result through State, so the rows recompose when a new result lands. Colours arrive as
 * packed longs and are unpacked by color(). The overview item animates the storage ratio for each
 * new scan and shows progress while scanning. Its button resets progress and launches
 * FloatStateSync on the given scope. The summary and album items only present the totals and
 * per-album sizes of the last result.
 */
package app.ui.screens2

import android.content.Context
import android.text.format.Formatter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Photo
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.StorageScanController
import app.ui.components.DialogSectionContent
import com.drameza.v3.data.model.StorageScanResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The statistics page's list rows (StorageScanContent). Colours come as packed Color values.

private fun color(packed: Long) = Color(packed.toULong())

/** The overview: the photos' share of the device storage, the scan progress and the scan button. */
@Suppress("UNCHECKED_CAST")
internal fun StorageOverviewItem(
    colorPrimary: Long, colorSecondary: Long, context: Context, scope: CoroutineScope, controller: StorageScanController,
    density: Float, ratio: Animatable<Float, *>, cardColor: Long, showProgress: Boolean, isScanning: State<Boolean>,
    borderColor: Long, textColor: Long, scanResult: State<StorageScanResult>, progress: MutableFloatState,
): @Composable LazyItemScope.() -> Unit = {
    LaunchedEffect(scanResult.value.scanTimestamp) {
        // The effect is keyed on the scan timestamp, so a new result restarts the ratio animation
        // and cancels the one in progress. The cast assumes the Animatable is a Float with
        // AnimationVector1D, which is why the unchecked warning is suppressed.
        animateStorageRatio(scanResult, ratio as Animatable<Float, AnimationVector1D>)
    }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(20.dp))
            .background(color(cardColor)).padding(20.dp)
    ) {
        Text("照片占用", color = color(textColor), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        // The bar reads ratio.value, so it follows each animation frame.
        Buttons.indicatorBar(12f, false, 0f, ratio.value, 0L, color(colorPrimary), true)
        Spacer(Modifier.height(8.dp))
        // A timestamp above 0 means a scan has finished. A ratio of 0.4237 shows as 42.4. format
        // uses the default locale, so the decimal separator can be a comma.
        Text(
            if (scanResult.value.scanTimestamp > 0L) "照片占设备存储的 ${"%.1f".format(scanResult.value.imageStorageRatio * 100)}%" else "还没有扫描过",
            color = color(colorSecondary),
            fontSize = 14.sp,
        )
        // The progress bar needs both conditions: the caller enabled it and a scan is running.
        if (showProgress && isScanning.value) {
            Spacer(Modifier.height(12.dp))
            LinearProgressIndicator(progress = { progress.floatValue }, modifier = Modifier.fillMaxWidth(), color = color(colorPrimary))
        }
        Spacer(Modifier.height(16.dp))
        // Clicks during a scan do nothing. Otherwise progress is zeroed before the launch, so the
        // bar does not start from the last run's value.
        Buttons.Button(isScanning.value, scanResult.value.scanTimestamp > 0L, color(colorPrimary)) {
            if (!isScanning.value) {
                progress.floatValue = 0f
                // The coroutine lives in the caller's scope, not in this item's composition.
                scope.launch { FloatStateSync.syncFloat(controller, progress) }
            }
        }
        // Details appear only after a finished scan, and are hidden again while a new one runs.
        if (scanResult.value.scanTimestamp > 0L && !isScanning.value) {
            DialogSectionContent(color(textColor), scanResult, 1)(null)
        }
    }
}

/** Totals of the last scan: photo count and bytes. */
internal fun StorageSummaryItem(
    colorPrimary: Long, borderColor: Long, textColor: Long, colorSecondary: Long, cardColor: Long,
    scanResult: State<StorageScanResult>,
): @Composable LazyItemScope.() -> Unit = {
    val result = scanResult.value
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The photo card passes no size. The album card pairs the album count with the total image
        // size.
        Buttons.ImageVectorButton(
            Icons.Outlined.Photo, "照片", result.totalImageCount.toString(), null, "张",
            color(cardColor), color(colorPrimary), color(colorSecondary), color(textColor), Modifier.weight(1f),
        )
        Buttons.ImageVectorButton(
            Icons.Outlined.Storage, "相册", result.albumStorageList.size.toString(), result.totalImageSize, "个",
            color(cardColor), color(colorPrimary), color(colorSecondary), color(textColor), Modifier.weight(1f),
        )
    }
}

/** The albums, largest first: name, count and size, with a bar relative to the largest. */
internal fun AlbumStorageListItem(
    colorPrimary: Long, scanResult: State<StorageScanResult>, borderColor: Long, textColor: Long, colorSecondary: Long,
    cardColor: Long, showProgress: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    val albums = scanResult.value.albumStorageList
    val largest = albums.maxOfOrNull { it.storageSize }?.coerceAtLeast(1L) ?: 1L
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(20.dp))
            .background(color(cardColor)).padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        // largest is at least 1, so the division below never divides by zero. For sizes 800 and
        // 200 the bars are 1.0 and 0.25, and if every size is 0 every bar is 0. Rows follow the
        // list's order, and an empty list draws an empty card.
        albums.forEachIndexed { index, album ->
            Column(Modifier.padding(vertical = 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only the first row's dot is fully opaque; the others use 60% alpha.
                    Buttons.colorIndicator(color(colorPrimary).copy(alpha = if (index == 0) 1f else 0.6f))
                    Spacer(Modifier.width(10.dp))
                    Text(album.albumName, color = color(textColor), fontSize = 15.sp, modifier = Modifier.weight(1f))
                    Text(
                        "${album.imageCount} 张 · ${Formatter.formatShortFileSize(androidx.compose.ui.platform.LocalContext.current, album.storageSize)}",
                        color = color(colorSecondary),
                        fontSize = 13.sp,
                    )
                }
                Spacer(Modifier.height(6.dp))
                // The fraction is relative to the largest album, and only the first row passes
                // true as the last flag.
                Buttons.indicatorBar(6f, showProgress, 0f, album.storageSize.toFloat() / largest, 600L, color(colorPrimary), index == 0)
            }
        }
    }
}
