/*
 * Produces a small card thumbnail and delivers it on the main thread, together with five shared
 * MutableState holders. Only the cache lookup and rescale run on the caller's dispatcher, while a
 * cache miss loads on IO. The holders arrive star-projected and are cast back at hand-off, so
 * their real types must match what the handler expects.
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

/**
 * Tries Coil's memory cache first, then ThumbnailLoader. The result reaches HandleCardPressDown
 * on the main thread, and any exception is routed to ResetDataCoroutine instead.
 */
internal suspend fun CardThumbnailLoader(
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

        // This key must equal the one used when the card image was cached, or every lookup misses.
        val cacheKey = "card_${imageFile.id}"
        val imageLoader = Coil.imageLoader(context)
        // With no memory cache configured this is null, the lookup is skipped and the IO load
        // runs.
        val memoryCache = imageLoader.memoryCache
        val cached = memoryCache?.get(MemoryCache.Key(cacheKey))

        if (cached != null) {
            val cachedBitmap = cached.bitmap
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                // Shrink to fit 250px, never upscale, and keep each side at least 50px.
                val maxSize = 250f
                // For a 1000x500 bitmap, scale = min(0.25, 0.5, 1) = 0.25, giving 250x125. For
                // 2000x100 it is 0.125, so the 12px height is raised to 50 and the aspect ratio
                // changes.
                val scale = minOf(maxSize / cachedBitmap.width, maxSize / cachedBitmap.height, 1f)
                val width = (cachedBitmap.width * scale).toInt().coerceAtLeast(50)
                val height = (cachedBitmap.height * scale).toInt().coerceAtLeast(50)
                // Filtering is off, so scaling is faster but blockier.
                rawBitmap = Bitmap.createScaledBitmap(cachedBitmap, width, height, false)
            }
        }

        if (rawBitmap == null) {
            // The loaded result may still be null and is passed on as is.
            val fallback = withContext(Dispatchers.IO, ThumbnailLoader(context, imageFile, 250, 250, null) as suspend CoroutineScope.() -> Bitmap?)
            rawBitmap = fallback
        }

        withContext(Dispatchers.Main) {
            // The bitmap is wrapped in a Ref.ObjectRef to fit the handler's parameter type.
            HandleCardPressDown(cardKey, Ref.ObjectRef<Bitmap?>().apply { element = rawBitmap }, dragState.cast(), ownerKey.cast(), bitmapState.cast(), loadingState.cast(), jobState.cast())
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ResetDataCoroutine(loadingState, jobState, null).invokeSuspend(Unit)
        }
    }
}
