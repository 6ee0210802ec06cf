/*
 * Chooses recommended images and remembers what was shown. Single images are stamped in timePrefs
 * as time_<id> and days_<id>, similar groups in groupTimePrefs as time_<key> and days_<key>, and
 * each stays recently shown until its random number of days has passed. recommendWithFallback
 * tries a group outside its window first and falls back to selectUnseen, which prefers images
 * outside their windows.
 */
package app.album

import android.content.Context
import app.database.AlbumDatabase
import app.settings.SettingsStore
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the settings, group detector and album repository shared by the recommendation helpers,
 * plus a short-lived candidate cache.
 */
class RecommendationEngine(context: Context) {
    @JvmField
    internal val prefs = SettingsStore(context)
    internal val mediaSource = SimilarGroupDetector(context, AlbumDatabase.get(context))
    private val repository = AlbumManager.getInstance(context)

    companion object {
        // @Volatile makes a write to instance on one thread visible to readers on other threads.
        @Volatile
        var instance: RecommendationEngine? = null
    }

    var cachedResults: List<ImageFile>? = null
    var cachedAt: Long = 0L
    private val cacheTtl = 5 * 60 * 1000L

    internal fun excludeHiddenBuckets(images: List<ImageFile>): List<ImageFile> {
        val hiddenBuckets = repository.hiddenBuckets()
        // Images are matched on bucket display name; with no hidden buckets the input list is
        // returned as is.
        if (hiddenBuckets.isEmpty()) return images
        val filtered = images.filter { it.bucketDisplayName !in hiddenBuckets }
        return filtered
    }

    internal suspend fun loadCandidates(images: List<ImageFile>): List<ImageFile> {
        val now = System.currentTimeMillis()
        val cached = cachedResults
        // Within the five-minute TTL the earlier result is returned without looking at images.
        if (cached != null && now - cachedAt < cacheTtl) {
            return cached
        }

        val candidates = withContext(Dispatchers.Default) {
            AlbumIdDeleteAction(images, mediaSource)
        }
        cachedResults = candidates
        cachedAt = now
        return candidates
    }

    internal suspend fun recommendWithFallback(images: List<ImageFile>): List<ImageFile> {
        val prefs = this@RecommendationEngine.prefs
        try {
            val group = withContext(Dispatchers.IO) {
                ExpiredEntryFilter(images, this@RecommendationEngine)
            }
            // A group outside its display window is returned whole and stamped as shown; with
            // none, a random batch of batch_size images (default 15) is chosen.
            if (group != null) {
                val result = group.images
                markGroupShown(group)
                return result
            }
            return selectUnseen(images, prefs.prefs.getInt("batch_size", 15))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.e("RecommendationEngine", "Similar batch error, falling back to random: ${e.message}", e)
        }

        return selectUnseen(images, prefs.prefs.getInt("batch_size", 15))
    }

    fun selectUnseen(images: List<ImageFile>, count: Int): ArrayList<ImageFile> {
        val prefs = this@RecommendationEngine.prefs
        val now = System.currentTimeMillis()

        val decayedIds = mutableSetOf<Long>()
        val allPrefs = prefs.timePrefs.all
        for ((k, v) in allPrefs) {
            if (k.startsWith("time_") && v is Long) {
                val gid = k.removePrefix("time_").toLongOrNull() ?: continue
                // The days key reuses the raw suffix; a missing entry defaults to the first
                // dayOptions value.
                val days = prefs.timePrefs.getInt("days_${k.removePrefix("time_")}", prefs.dayOptions.first())
                val decayMs = days.toLong() * 24 * 60 * 60 * 1000
                // An image stays in its window while less than days times 86,400,000 ms have
                // passed, e.g. 3 days is 259,200,000 ms.
                if (now - (v as Long) < decayMs) {
                    decayedIds.add(gid)
                }
            }
        }

        val unseen = mutableListOf<ImageFile>()
        val seen = mutableListOf<ImageFile>()
        for (img in images) {
            if (img.id in decayedIds) {
                seen.add(img)
            } else {
                unseen.add(img)
            }
        }

        val result = ArrayList<ImageFile>()
        val seenInResult = mutableSetOf<Long>()

        // 打乱未见过的图片后取前 count 张
        val shuffled = unseen.toMutableList()
        shuffled.shuffle()
        val unseenPick = shuffled.take(count)
        for (img in unseenPick) {
            if (img.id !in seenInResult) {
                result.add(img)
                seenInResult.add(img.id)
            }
        }

        // 若未见图片不足，用衰减窗口中的图片补齐
        if (result.size < count && seen.isNotEmpty()) {
            val sorted = seen.sortedWith(KeyedAlbumComparator(this@RecommendationEngine, 3))
            for (img in sorted) {
                if (result.size >= count) break
                if (img.id !in seenInResult) {
                    result.add(img)
                    seenInResult.add(img.id)
                }
            }
        }

        // Only the shuffled unseen picks get a new timestamp and random days; backfilled seen
        // images keep their old entries.
        val allDisplayIds = unseenPick.map { it.id }
        if (allDisplayIds.isNotEmpty()) {
            val editor = prefs.timePrefs.edit()
            val now = System.currentTimeMillis()
            for (id in allDisplayIds) {
                val decayDays = prefs.dayOptions.random()
                editor.putLong("time_$id", now)
                editor.putInt("days_$id", decayDays)
            }
            editor.apply()
        }

        // When the whole input fits in one batch, every single-image decay entry is cleared
        // synchronously with commit.
        if (images.size <= count) {
            prefs.timePrefs.edit().clear().commit()
        }

        return result
    }

    fun markGroupShown(group: SimilarGroup) {
        val key = group.buildKey()
        val prefs = this@RecommendationEngine.prefs
        // Each group gets a random window from groupDayOptions, which ExpiredEntryFilter reads
        // back.
        val decayDays = prefs.groupDayOptions.random()
        prefs.groupTimePrefs.edit()
            .putLong("time_$key", System.currentTimeMillis())
            .putInt("days_$key", decayDays)
            .apply()
    }

}

/** Candidates for recommendation: the images that are in no similar group. */
internal suspend fun AlbumIdDeleteAction(images: List<ImageFile>, detector: SimilarGroupDetector): List<ImageFile> {
    // Ids of every image in any group go into a set for the filter below.
    val grouped = detector.loadGroups(images).flatMap { it.images }.map { it.id }.toSet()
    return images.filter { it.id !in grouped }
}

/**
 * The first similar group of [images] that is not inside its display window: a group shown at
 * groupTimePrefs "time_<key>" stays out for "days_<key>" days (see markGroupShown). Null when
 * there is none.
 */
internal suspend fun ExpiredEntryFilter(images: List<ImageFile>, engine: RecommendationEngine): SimilarGroup? {
    val prefs = engine.prefs
    val now = System.currentTimeMillis()
    // A group never shown has shownAt 0 and so qualifies at once; otherwise, e.g. with 7 days, it
    // waits 604,800,000 ms.
    return engine.mediaSource.loadGroups(images).firstOrNull { group ->
        val key = group.buildKey()
        val shownAt = prefs.groupTimePrefs.getLong("time_$key", 0L)
        val days = prefs.groupTimePrefs.getInt("days_$key", prefs.groupDayOptions.first())
        now - shownAt >= days.toLong() * 24 * 60 * 60 * 1000
    }
}
