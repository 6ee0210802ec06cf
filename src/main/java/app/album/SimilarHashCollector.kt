/*
 * Builds a map from image id to hash, where null means no hash could be produced. The preferences
 * cache is read first and the remaining images go through ImageHashComputer. Both result sets are
 * then merged, and the two fields carry them between those steps.
 */
package app.album

import android.util.Log
import app.hash.CachedHash
import com.drameza.v3.data.model.ImageFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

/**
 * Collects hashes for a set of images. Cached hashes are reused; the remaining
 * images are hashed in parallel batches and the results are stored in the cache.
 */
internal class SimilarHashCollector(
    private val images: List<ImageFile>,
    private val cacheHolder: SimilarGroupDetector,
) {
    private var cachedHashes: Map<Long, CachedHash> = emptyMap()
    private var pendingHashes: Map<Long, CleanupResult> = emptyMap()

    suspend fun run(scope: CoroutineScope): Map<Long, Long?> {
        if (images.isEmpty()) return emptyMap()

        val imageIds = images.map { it.id }
        val cachedRaw = cacheHolder.b.prefs.all
        cachedHashes = imageIds.mapNotNull { id ->
            val hash = cachedRaw["hash_$id"] as? Long
            val status = cachedRaw["status_$id"]
            if (hash != null) {
                // Long.MIN_VALUE marks a cached "no hash" result: hash_42 = Long.MIN_VALUE gives
                // CachedHash(null, status), so image 42 is not hashed again. A missing status
                // becomes 1.
                id to CachedHash(if (hash == Long.MIN_VALUE) null else hash, (status as? Int) ?: 1)
            } else {
                null
            }
        }.toMap()

        val uncached = images.filter { cachedHashes[it.id] == null }

        if (uncached.isNotEmpty()) {
            val computedHashes = mutableMapOf<Long, CleanupResult>()
            // Hashes computed before a failure are still returned
            pendingHashes = computedHashes
            try {
                // With batches of one, each async is awaited before the next starts, so images are
                // hashed one at a time.
                uncached.chunked(1).forEach { subBatch ->
                    val deferreds = subBatch.map { image ->
                        scope.async {
                            val hashResult = ImageHashComputer(image, cacheHolder).compute()
                            image.id to hashResult
                        }
                    }
                    deferreds.awaitAll().forEach { (id, hashResult) ->
                        computedHashes[id] = hashResult
                    }
                }
                // The cache is written only if every image succeeded; after a failure the partial
                // results are returned but not saved.
                cacheHolder.b.save(computedHashes)
            } catch (e: CancellationException) {
                // Rethrown so the general handler below does not swallow cancellation.
                throw e
            } catch (e: Exception) {
                Log.e("SimilarGroupDetector", "Hash computation error: ${e.message}", e)
            }
        }

        // An image never reached because of a failure has no entry at all.
        return buildMap {
            cachedHashes.forEach { (id, cached) -> put(id, cached.value) }
            pendingHashes.forEach { (id, cleanupResult) ->
                put(
                    id,
                    when (cleanupResult) {
                        is HashFound -> cleanupResult.hash
                        is CleanupFailed -> null
                    },
                )
            }
        }
    }
}
