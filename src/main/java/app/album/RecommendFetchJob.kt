/*
 * Picks the batch of images to show: hidden buckets are filtered out, then the stored
 * recommend_mode chooses either a random pick of unseen images or a similar-group pick through the
 * engine, which itself falls back to a random pick on failure.
 */
package app.album

import app.settings.RecommendMode
import com.drameza.v3.data.model.ImageFile

/**
 * 推荐流程：根据 [engine] 的推荐模式，从候选图片中选出要展示的批量。
 *
 * 包含时间衰减清理、随机/相似性推荐路径，以及相似失败时的随机降级。
 */
class RecommendFetchJob(
    private val images: List<ImageFile>,
    private val engine: RecommendationEngine,
    private val count: Int,
) {
    suspend fun run(): List<ImageFile> {
        if (images.isEmpty()) return emptyList()

        val candidates = engine.excludeHiddenBuckets(images)
        if (candidates.isEmpty()) return emptyList()

        // valueOf throws IllegalArgumentException if the stored text names no RecommendMode
        // constant.
        val mode = RecommendMode.valueOf(
            engine.prefs.prefs.getString("recommend_mode", "RANDOM_WALK") ?: "RANDOM_WALK"
        )

        when (mode) {
            RecommendMode.RANDOM_WALK -> {
                // 清理超过 24 天的时间衰减条目
                val now = System.currentTimeMillis()
                val decayEditor = engine.prefs.timePrefs.edit()
                val expiredKeys = mutableListOf<String>()
                for ((key, value) in engine.prefs.timePrefs.all) {
                    // 2073600000 ms is 24 days; both the time_ and days_ keys of an expired entry
                    // are dropped.
                    if (key.startsWith("time_") && value is Long && now - value > 2073600000L) {
                        val gid = key.removePrefix("time_")
                        expiredKeys.add("time_$gid")
                        expiredKeys.add("days_$gid")
                    }
                }
                for (k in expiredKeys) decayEditor.remove(k)
                decayEditor.apply()

                return engine.selectUnseen(candidates, count)
            }
            RecommendMode.SIMILAR -> {
                engine.prefs.clearDecayed()
                // Here the batch size comes from the chosen group or the batch_size preference,
                // not from count.
                return engine.recommendWithFallback(candidates)
            }
        }
    }
}
