/*
 * Process-wide in-memory cache of image features, keyed by image id and then by the (includeColor,
 * includeTexture) pair, so each flag combination of one image is stored separately.
 */
package app.permissions

import com.drameza.v3.data.model.ImageFeatures
import java.util.concurrent.ConcurrentHashMap

object FeaturesCache {
    private val cache: ConcurrentHashMap<Long, ConcurrentHashMap<Pair<Boolean, Boolean>, ImageFeatures>> = ConcurrentHashMap()

    fun getFeatures(
        imageId: Long,
        includeColor: Boolean,
        includeTexture: Boolean
    ): ImageFeatures? {
        return cache[imageId]?.get(Pair(includeColor, includeTexture))
    }

    fun putFeatures(
        imageId: Long,
        includeColor: Boolean,
        includeTexture: Boolean,
        features: ImageFeatures
    ) {
        // getOrPut creates the inner map on the first write for an id; nothing in this object
        // removes entries.
        val colorMap = cache.getOrPut(imageId) { ConcurrentHashMap() }
        colorMap[Pair(includeColor, includeTexture)] = features
    }
}
