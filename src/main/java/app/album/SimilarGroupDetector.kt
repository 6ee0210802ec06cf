/*
 * Ties the hash cache to the similar-photo steps. groupImages stores hashes through
 * SimilarHashCollector, computeGroups groups from the stored hashes through SimilarGroupBuilder,
 * and loadGroups runs the two in that order. cachedHash decodes one cache entry and tells an
 * absent entry from a stored failure. The companion's c checks a candidate against every member of
 * a group, so a group stays inside fixed hash and time bounds.
 */
package app.album

import android.content.Context
import app.hash.HashCache
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.coroutineScope
import kotlin.math.abs

/**
 * 相似照片检测：哈希（[SimilarHashCollector]，存入 [b]）与分组（[SimilarGroupBuilder]）。
 * [a_2] is the context the hashes are decoded with.
 */
class SimilarGroupDetector(val a_2: Context, val b: HashCache) {

    companion object {
        /**
         * Largest hash distance any two members of one group may have: the loosest merge bound
         * in buildSimilarGroups (14), applied to every pair so a chain of merges cannot drift.
         */
        private const val maxGroupHashDistance = 14

        /** Largest time gap in a group: the 10-minute candidate window of buildSimilarGroups. */
        private const val maxGroupTimeDiffMs = 10 * 60 * 1000L

        /**
         * Whether the image at [idx] may join the group [members] (indices into [sorted]): it must
         * fit with every member. Without both hashes a pair must pass the builder's no-hash rule
         * (same dimensions, at most 180 s apart).
         */
        @JvmStatic
        fun c(
            detector: SimilarGroupDetector,
            idx: Int,
            members: List<Int>,
            sorted: List<ImageFile>,
            hashes: Map<Long, Long>,
        ): Boolean {
            val img = sorted[idx]
            val hash = hashes[img.id]
            // all() over an empty member list is true, so any image may start a group; the
            // candidate's own index is skipped.
            return members.all { m ->
                if (m == idx) return@all true
                val other = sorted[m]
                val timeDiff = abs(img.dateModified - other.dateModified)
                if (timeDiff > maxGroupTimeDiffMs) return@all false
                val otherHash = hashes[other.id]
                if (hash != null && otherHash != null) {
                    (hash xor otherHash).countOneBits() <= maxGroupHashDistance
                } else {
                    // Example: two 4000×3000 shots 2 minutes apart fit. Shots 4 minutes apart do
                    // not, and neither does a shot turned to 3000×4000.
                    timeDiff <= 180_000L &&
                        img.actualWidth == other.actualWidth && img.actualHeight == other.actualHeight
                }
            }
        }
    }

    /** The stored hash of image [id]; a stored failure is [CleanupFailed], nothing stored is null. */
    fun cachedHash(id: Long): CleanupResult? {
        // getLong's default alone could not tell a missing entry from the stored failure marker.
        if (!b.prefs.contains("hash_$id")) return null
        val hash = b.prefs.getLong("hash_$id", Long.MIN_VALUE)
        return if (hash == Long.MIN_VALUE) CleanupFailed("No hash") else HashFound(hash)
    }

    /** Hashes [images] that have no stored hash yet and stores them; returns id → hash (null: none). */
    suspend fun groupImages(images: List<ImageFile>): Map<Long, Long?> = coroutineScope {
        // coroutineScope returns only after every child the collector launched in it has finished.
        SimilarHashCollector(images, this@SimilarGroupDetector).run(this)
    }

    /** Groups of similar images among [images], using the stored hashes where there are any. */
    suspend fun computeGroups(images: List<ImageFile>): List<SimilarGroup> =
        SimilarGroupBuilder(images, this).build()

    /** Hashes, then groups [images]. */
    suspend fun loadGroups(images: List<ImageFile>): List<SimilarGroup> {
        // The returned map is dropped; computeGroups reads the hashes back from the cache.
        groupImages(images)
        return computeGroups(images)
    }
}
