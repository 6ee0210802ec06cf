/*
 * Fills Coil's memory and disk caches for deck cards by enqueueing one request on the shared
 * loader, returning without waiting for it.
 */
package app.preload

import android.content.Context
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.drameza.v3.data.model.ImageFile

/** Card preloading: puts a photo into Coil's caches under the card's key before the deck shows it. */
object MathUtils {
    /**
     * Enqueues [image] at the card's size (720 px on the long side) under "card_<id>", the key the
     * card and its bitmap loaders read; [fullQuality] loads it at its own size instead. The memory
     * cache holds it only while [inMemory] (the deck is showing), the disk cache always.
     */
    fun preloadImage(context: Context, image: ImageFile, inMemory: Boolean, fullQuality: Boolean) {
        // Memory and disk use this same key whatever the size, so a full-quality preload and a 720
        // px one are stored under the same entry.
        val key = "card_${image.id}"
        val request = ImageRequest.Builder(context)
            .data(image.uri)
            .size(if (fullQuality) Size.ORIGINAL else Size(720, 720))
            .memoryCacheKey(key)
            .diskCacheKey(key)
            .memoryCachePolicy(if (inMemory) CachePolicy.ENABLED else CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .allowHardware(false)
            .build()
        // The Disposable that enqueue returns is dropped, so the preload cannot be cancelled from
        // here.
        ImageLoaderProvider.getImageLoader(context).enqueue(request)
    }
}
