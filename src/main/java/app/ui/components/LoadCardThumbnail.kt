/*
 * Loads a small thumbnail for an album card and reports the result through Compose state. It first
 * tries Coil's memory cache under a per-image key and downscales any cached bitmap that is not
 * recycled. Failing that, it falls back to GenieEffect.loadScaledBitmap at 250 by 250. On success
 * it stores the bitmap and sets pressedId to albumId; on an exception it raises pressError and
 * clears both ids. Loading is reset in both cases.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.memory.MemoryCache
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadCardThumbnail(
    albumImage: ImageFile,
    context: Context,
    albumId: Long,
    loading: MutableState<Any?>,
    thumbnail: MutableState<Bitmap?>,
    pressError: MutableState<Boolean>,
    pressedAlbumId: MutableState<Long?>,
    pressedId: MutableState<Long?>
) {
    try {
        val cacheKey = "card_${albumImage.id}"
        val thumbnailBitmap = Coil.imageLoader(context).memoryCache
            ?.get(MemoryCache.Key(cacheKey))?.bitmap
            ?.takeIf { !it.isRecycled }
            ?.let { bitmap ->
                val maxSize = 250f
                // Fits the longer side into 250 px and never enlarges. For example, 1000 by 500
                // gives min(0.25, 0.5, 1) = 0.25, which yields 250 by 125.
                val scale = minOf(maxSize / bitmap.width, maxSize / bitmap.height, 1f)
                // Each side is floored at 50 px, which can change the aspect ratio. For example,
                // 1000 by 100 scales to 250 by 25, and the height then becomes 50.
                val w = (bitmap.width * scale).toInt().coerceAtLeast(50)
                val h = (bitmap.height * scale).toInt().coerceAtLeast(50)
                // With filter set to false, the bitmap is resized without bilinear filtering.
                Bitmap.createScaledBitmap(bitmap, w, h, false)
            } ?: GenieEffect.loadScaledBitmap(context, albumImage.uri, 250, 250)

        // Main.immediate applies the state writes without re-dispatching when the caller is
        // already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            SwipeStateUtils.reset(loading)
            thumbnail.value = thumbnailBitmap
            pressError.value = false
            pressedAlbumId.value = null
            pressedId.value = albumId
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main.immediate) {
            SwipeStateUtils.reset(loading)
            pressError.value = true
            pressedAlbumId.value = null
            pressedId.value = null
        }
    }
}
