/*
 * Follows the same cache-then-IO thumbnail path as the press-down loader, but hands the result to
 * HandleCardPressUp and, on any exception, runs ResetFlagCoroutine on the main thread instead. The
 * five MutableState holders are passed through untouched apart from the casts at hand-off.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.memory.MemoryCache
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CardThumbnailLoaderVariant(
    imageFile: ImageFile,
    context: Context,
    cardKey: Long,
    dragState: MutableState<*>,
    ownerKey: MutableState<*>,
    bitmapState: MutableState<*>,
    loadingState: MutableState<*>,
    jobState: MutableState<*>
) {
    try {
        var rawBitmap: Bitmap? = null

        val cacheKey = "card_${imageFile.id}"
        val imageLoader = Coil.imageLoader(context)
        val memoryCache = imageLoader.memoryCache
        // A missing cache or a missing entry leaves rawBitmap null and sends the work to IO.
        val cached = memoryCache?.get(MemoryCache.Key(cacheKey))

        if (cached != null) {
            val cachedBitmap = cached.bitmap
            // A recycled bitmap cannot be drawn or scaled, so it counts as a miss.
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                // Shrink to fit 250px, never upscale, and keep each side at least 50px.
                val maxSize = 250f
                // The trailing 1f stops upscaling: a 100x80 bitmap keeps scale 1 and stays 100x80.
                val scale = minOf(maxSize / cachedBitmap.width, maxSize / cachedBitmap.height, 1f)
                val width = (cachedBitmap.width * scale).toInt().coerceAtLeast(50)
                val height = (cachedBitmap.height * scale).toInt().coerceAtLeast(50)
                rawBitmap = Bitmap.createScaledBitmap(cachedBitmap, width, height, false)
            }
        }

        if (rawBitmap == null) {
            // This runs after a miss or an unusable cached bitmap.
            val fallback = withContext(Dispatchers.IO, ThumbnailLoader(context, imageFile, 250, 250, null) as suspend CoroutineScope.() -> Bitmap?)
            rawBitmap = fallback
        }

        withContext(Dispatchers.Main) {
            HandleCardPressUp(cardKey, Ref.ObjectRef<Bitmap?>().apply { element = rawBitmap }, dragState.cast(), ownerKey.cast(), bitmapState.cast(), loadingState.cast(), jobState.cast())
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // invokeSuspend is called directly with Unit, so the reset finishes before this
            // function returns.
            ResetFlagCoroutine(loadingState, jobState, null).invokeSuspend(Unit)
        }
    }
}
