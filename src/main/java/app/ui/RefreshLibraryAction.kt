package app.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.ImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the library off the main thread and then publishes the counts. On failure, the error is
 * logged and shown, and all three states keep their previous values.
 */
internal suspend fun refreshLibrary(
    context: Context,
    albumManager: AlbumManager,
    systemBucketsState: MutableState<List<SystemBucket>?>,
    totalAllAliveCountState: MutableState<Int>,
    imagesExcludingTabulaState: MutableState<Int>
) {
    Toast.makeText(context, "正在刷新图库...", Toast.LENGTH_SHORT).show()
    try {
        val imageRepo = ImageRepository(context)
        val result = withContext(Dispatchers.IO) {
            loadArchiveListCoroutine(imageRepo, albumManager)
        }
        // All three states are written only after the load has fully returned, so they always come
        // from the same result.
        systemBucketsState.value = result.systemBuckets.filterIsInstance<SystemBucket>()
        totalAllAliveCountState.value = result.allImages.size
        imagesExcludingTabulaState.value = result.imagesExcludingTabula.size
        Toast.makeText(context, "刷新完成", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Log.e("TabulaApp", "Refresh failed", e)
        Toast.makeText(context, "刷新失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
