/*
 * Scores albums by how recently and how densely they were used, and returns a map that callers can
 * rank. computeWeights groups the shared usage records by album. An album whose lock expiry in
 * coverCooldowns is still in the future gets a near-maximal score. Every other album gets the sum
 * of its time-decayed record weights, each scaled by a quick-call multiplier. reset clears both
 * the records and the locks, so it affects every later computeWeights call.
 */
package app.album

import android.content.Context
import com.drameza.v3.data.model.AlbumUsageRecord
import java.util.UUID

/**
 * 基于使用记录双层衰减机制的智能权重计算器
 *
 * **第一层 - 时间衰减**：基于时间差的平滑权重衰减
 * ```
 * weightTime(t) = 1.0 / (1.0 + 0.05 × timeDelta_hours)
 * ```
 * - t=1小时 → 0.95，t=6小时 → 0.77，t=24小时 → 0.45
 * - 参数 lambda=0.05 控制衰减速度（越大衰减越快）
 *
 * **第二层 - 快速调用缩减**：
 * 记录按时间倒序遍历，相邻两条记录间隔 < 60 秒时，连续乘数再乘以 0.7（下限 0.1）；
 * 间隔 ≥ 60 秒时乘数重置为 1.0。
 *
 * **冷却/保护期**：
 * - 相册记录了到期时间且尚未到期时，权重为 Double.MAX_VALUE - (到期时间 - 当前时间)，高于普通权重
 * - 到期后恢复正常权重计算
 */
class AlbumWeightCalculator(private val context: Context) {
    companion object {
        @Volatile
        var instance: AlbumWeightCalculator? = null

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first check see an
         * instance that is already published, and the second check inside the lock stops two
         * racing threads from each creating one. The context passed by any later caller is
         * ignored.
         */
        fun getInstance(context: Context): AlbumWeightCalculator {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AlbumWeightCalculator(context)
                    }
                }
            }
            return instance!!
        }
    }

    // ==================== 数据管理 ====================

    private var usageRecords = mutableListOf<AlbumUsageRecord>()
    /**
     * Maps an album id to an expiry in epoch milliseconds, which computeWeights compares with
     * System.currentTimeMillis().
     */
    private var coverCooldowns: MutableMap<String, Long> = mutableMapOf()

    /** Manual-order lock expiry per album (the cooldowns). */
    val manualLockExpiries: Map<String, Long> get() = coverCooldowns

    private var sessionId = UUID.randomUUID().toString()
    private var lastSaveTime = 0L

    // 上一次被记录的相册 ID
    private var lastRecordedAlbumId: String? = null

    /** Forgets all usage records and manual-order locks (the tag-order reset). */
    fun reset() {
        usageRecords.clear()
        coverCooldowns.clear()
        lastRecordedAlbumId = null
    }

    // ==================== 权重曲线参数 ====================

    private val TIME_DECAY_LAMBDA = 0.05          // 时间衰减速度

    private val QUICK_CALL_LIMIT = 60_000          // 60秒快速调用阈值
    private val QUICK_CALL_BASE_MULT = 0.7         // 快速调用基础惩罚
    private val WEIGHT_FLOOR = 0.1                 // 权重下限

    /**
     * 1. 时间衰减
     */
    private fun calcTimeWeight(ageMs: Long): Double {
        val hours = ageMs.toDouble() / 3_600_000.0
        return 1.0 / (1.0 + TIME_DECAY_LAMBDA * hours)
    }

    // ==================== 智能权重计算 ====================

    /**
     * 计算所有相册的智能权重。
     * 无记录的相册不在结果中列出。
     * 每条记录独立计算时间衰减和快速调用乘数后累加。
     */
    fun computeWeights(): LinkedHashMap<String, Double> {
        val now = System.currentTimeMillis()
        val result = linkedMapOf<String, Double>()
        // Only albums with at least one record appear in the result, so a lock on an album with no
        // records adds no entry.
        val grouped = usageRecords.groupBy { it.albumId }

        for ((albumId, records) in grouped) {
            // 保护期检查：未到期时返回接近 Double.MAX_VALUE 的权重
            val cooldownExpiry = coverCooldowns[albumId]
            if (cooldownExpiry != null && now < cooldownExpiry) {
                result[albumId] = Double.MAX_VALUE - (cooldownExpiry - now).toDouble()
                continue
            }

            if (records.isEmpty()) {
                result[albumId] = 0.0
                continue
            }

            // Newest first, so each interval below is the newer timestamp minus the current one
            // and is never negative.
            val sorted = records.sortedByDescending { it.timestamp }
            var totalWeight = 0.0
            var lastTimestamp: Long? = null
            var consecutiveMultiplier = 1.0   // 连续快速调用累乘

            for (record in sorted) {
                val ageMs = now - record.timestamp
                val timeWeight = calcTimeWeight(ageMs)

                // 第二层：快速调用缩减（60秒内连续快速调用累乘保护）
                if (lastTimestamp != null) {
                    val intervalMs = lastTimestamp - record.timestamp
                    // The comparison is strict: records 30 s and then 60 s apart give multipliers
                    // 1.0, 0.7, then 1.0 again. Seven quick calls in a row would reach 0.7^7 ≈
                    // 0.08, which is clamped to 0.1.
                    if (intervalMs < QUICK_CALL_LIMIT) {
                        // 在 60 秒内连续快速调用：每次叠加衰减
                        consecutiveMultiplier *= QUICK_CALL_BASE_MULT
                        consecutiveMultiplier = consecutiveMultiplier.coerceAtLeast(WEIGHT_FLOOR)
                    } else {
                        // 间隔大于 60 秒：重置连续乘数
                        consecutiveMultiplier = 1.0
                    }
                }

                totalWeight += timeWeight * consecutiveMultiplier
                lastTimestamp = record.timestamp
            }

            result[albumId] = totalWeight
        }

        return result
    }
}
