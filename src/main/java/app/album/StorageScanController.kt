/*
 * Scans the MediaStore images table once, grouping rows by bucket name into per-album counts and
 * byte totals. The result and a scanning flag are published as StateFlows. One instance per
 * process, reached through getInstance or either type alias, holds them, so the last result stays
 * available after the screen that started the scan is gone.
 */
package app.album

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import com.drameza.v3.data.model.AlbumStorageInfo
import com.drameza.v3.data.model.StorageScanResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The same controller as the statistics page's click handler names it. */
typealias AlbumState = StorageScanController

/** The same controller as FloatStateSync names it: the source whose scan progress is collected. */
typealias AlbumFlowSource = StorageScanController

/**
 * Runs the statistics page's storage scan: counts and sums the MediaStore photos of each album
 * (bucket), reporting progress from 0 to 1, and keeps the last result for the page.
 */
class StorageScanController(context: Context) {
    /**
     * The application context is kept so the shared instance does not hold an activity.
     */
    private val appContext = context.applicationContext

    /**
     * Holds an empty StorageScanResult until the first scan finishes.
     */
    private val resultState = MutableStateFlow(StorageScanResult())
    val result: StateFlow<StorageScanResult> = resultState

    private val scanningState = MutableStateFlow(false)
    val isScanning: StateFlow<Boolean> = scanningState

    /** Scans all photos once; [onProgress] gets the share of rows read so far. */
    suspend fun scan(onProgress: suspend (Float) -> Unit): StorageScanResult {
        // Set before any work and cleared in finally, so a cancelled or failing scan still leaves
        // the flag false.
        scanningState.value = true
        try {
            onProgress(0f)
            // LinkedHashMap keeps the buckets in first-seen order until they are sorted.
            val counts = LinkedHashMap<String, Int>()
            val sizes = LinkedHashMap<String, Long>()
            val projection = arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE)
            // With no selection and no sort order, every row is read in provider order. A null
            // cursor leaves both maps empty, so the result is empty.
            appContext.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
                ?.use { cursor ->
                    val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    val total = cursor.count
                    var lastReported = 0
                    while (cursor.moveToNext()) {
                        // Rows without a bucket name are skipped, but they still advance the
                        // cursor position that progress is computed from.
                        val bucket = cursor.getString(bucketColumn) ?: continue
                        counts[bucket] = (counts[bucket] ?: 0) + 1
                        sizes[bucket] = (sizes[bucket] ?: 0L) + cursor.getLong(sizeColumn)
                        // Progress goes out in whole percent steps, not once per row.
                        val percent = (cursor.position + 1) * 100 / total
                        if (percent > lastReported) {
                            lastReported = percent
                            onProgress(percent / 100f)
                        }
                    }
                }
            // getValue cannot miss, because counts and sizes always receive the same keys
            // together.
            val albums = counts.keys.map { bucket -> AlbumStorageInfo(bucket, bucket, counts.getValue(bucket), sizes.getValue(bucket)) }
                .sortedWith(ImageSortComparator(10))
            val totalSize = albums.sumOf { it.storageSize }
            // The total size of the external storage volume, not its free space.
            val deviceBytes = StatFs(Environment.getExternalStorageDirectory().path).totalBytes
            val scanned = StorageScanResult(
                scanTimestamp = System.currentTimeMillis(),
                imageStorageRatio = if (deviceBytes > 0) (totalSize.toDouble() / deviceBytes).toFloat().coerceIn(0f, 1f) else 0f,
                albumStorageList = albums,
                totalImageCount = albums.sumOf { it.imageCount },
                totalImageSize = totalSize,
            )
            resultState.value = scanned
            // The final 1f goes out after the result is published, even if the last percent step
            // already reached 1.
            onProgress(1f)
            return scanned
        } finally {
            scanningState.value = false
        }
    }

    companion object {
        @Volatile
        private var instance: StorageScanController? = null

        /** One controller per process, so the last scan outlives the page. */
        @JvmStatic
        fun getInstance(context: Context): StorageScanController =
            instance ?: synchronized(this) { instance ?: StorageScanController(context).also { instance = it } }
    }
}
