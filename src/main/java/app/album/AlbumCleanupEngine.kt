/*
 * Prepares batches of similar-image groups for an album's clean-up from one shared instance.
 * cleanupAlbum takes groups from the in-memory cache, else restores them from the settings store,
 * else builds them, all under one mutex that also records the current album. It then drops
 * processed or excluded groups and packs the rest into an AlbumCleanupBatch bounded by image
 * count. Checkpoints store batch order and position per album, and getAlbumCheckpoint rebuilds a
 * batch only from cachedGroups, so cleanupAlbum must run first in this process.
 */
package app.album

import android.content.Context
import android.util.Log
import app.data.AlbumDatabase
import app.settings.SettingsStore
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 相册清理引擎
 * - 管理清理状态（IDLE / ANALYZING / READY / CLEANING / COMPLETED）
 * - 分批返回相似群组（按图片数量限制每批大小）
 * - 复用已持久化的分组结果，跳过已处理的群组
 */
class AlbumCleanupEngine(context: Context) {

    companion object {
        @Volatile
        private var instance: AlbumCleanupEngine? = null

        // 批处理参数
        private const val batchGroupSize = 10
        /**
         * A batch stops before a group would push it past this many images, unless the batch is
         * still empty.
         */
        private const val batchImageThreshold = 30

        fun getInstance(context: Context): AlbumCleanupEngine {
            // Double-checked locking: the second check inside synchronized stops two threads from
            // both creating an instance, and the first caller's context is the one kept.
            return instance ?: synchronized(this) {
                instance ?: AlbumCleanupEngine(context).also { instance = it }
            }
        }
    }

    val prefs = SettingsStore.forContext(context)
    val session = SimilarGroupDetector(context, AlbumDatabase.getInstance(context))

    var state: CleanupState = CleanupState.IDLE

    var currentAlbumId: String? = null

    /**
     * Serializes album switching with group restore or build, so two cleanupAlbum calls never
     * build groups at once.
     */
    val mutex = Mutex()

    /** 缓存当前会话的分组结果，避免重复构建 */
    var cachedGroups: List<app.album.SimilarGroup>? = null

    // ==================== 公开 API ====================

    /**
     * 清理流：分析相册并保存分组，发出 0..1 的进度
     */
    fun cleanupFlow(album: Album, images: List<ImageFile>): Flow<Float> = albumGrouping(this, album, images)

    /**
     * 为指定相册准备清理分组
     * 如果已有缓存的分组结果（同一会话内），直接复用
     */
    suspend fun cleanupAlbum(
        albumId: String,
        images: List<ImageFile>,
        excludedGroupKeys: List<String> = emptyList()
    ): AlbumCleanupBatch? = withContext(Dispatchers.IO) {
        // 尝试恢复之前构建的分组结果（避免重复检测）
        val groups = mutex.withLock {
            // Switching album drops the in-memory groups, so one album's groups are never served
            // for another. This is done under the lock, after any build still running has stored
            // its groups.
            if (currentAlbumId != albumId) {
                cachedGroups = null
                currentAlbumId = albumId
                prefs.setCurrentAlbumId(albumId)
            }
            // Lookup order is cache, then persisted groups, then a fresh build on
            // Dispatchers.Default. The result used is cached, even an empty built list, so later
            // calls for this album skip detection.
            cachedGroups ?: restoreGroups(albumId, images)?.also { cachedGroups = it }
                ?: withContext(Dispatchers.Default) { SimilarGroupBuilder(images, session).build() }
                    .also { cachedGroups = it }
        }

        // No groups at all ends as COMPLETED without marking the album completed in the store.
        if (groups.isEmpty()) {
            state = CleanupState.COMPLETED
            return@withContext null
        }

        // 过滤已处理的群组
        val processed = prefs.getProcessedGroupIds(albumId) + excludedGroupKeys.toSet()
        // Groups match by buildKey against both the persisted processed ids and the caller's
        // exclusions.
        val remaining = groups.filter { it.buildKey() !in processed }

        if (remaining.isEmpty()) {
            state = CleanupState.COMPLETED
            prefs.markAlbumCompleted(albumId)
            return@withContext null
        }

        state = CleanupState.CLEANING

        // 构建本轮批次
        val batchImages = mutableListOf<ImageFile>()
        val groupKeys = mutableListOf<String>()
        val groupIndices = mutableListOf<Int>()
        var imageCount = 0

        for (group in remaining) {
            // Take group sizes 4, 5, 3, 8: the totals run 4, 9, then 12, which passes
            // batchGroupSize, so the batch holds three groups and 12 images. With sizes 4 and 28,
            // the sum 32 exceeds 30 and the second group waits for the next batch. A first group
            // is always taken whole.
            if (imageCount > 0 && imageCount + group.images.size > batchImageThreshold) break

            // 记录该群组在本批图片列表中的起始位置
            groupIndices.add(imageCount)
            groupKeys.add(group.buildKey())
            batchImages.addAll(group.images)
            imageCount += group.images.size

            // A group of more than batchGroupSize images fills a batch by itself.
            if (group.images.size > batchGroupSize) break
            if (imageCount > batchGroupSize) break
        }

        AlbumCleanupBatch(batchImages, groupKeys, groupIndices)
    }

    /**
     * 保存待确认的清理组检查点
     */
    fun saveCheckpoint(groups: List<String>, currentIndex: Int) {
        val albumId = currentAlbumId ?: return
        // The comma-joined string keeps the group order that getAlbumCheckpoint replays, which the
        // set alone would lose.
        prefs.preferences.edit()
            .putStringSet("checkpoint_groups_$albumId", groups.toSet())
            .putString("checkpoint_groups_order_$albumId", groups.joinToString(","))
            .putInt("checkpoint_index_$albumId", currentIndex)
            .putLong("checkpoint_time_$albumId", System.currentTimeMillis())
            .apply()
    }

    /**
     * 已保存检查点的批次（按保存的群组顺序，取自本会话的分组缓存）；没有检查点或缓存时为 null
     */
    fun getAlbumCheckpoint(albumId: String): AlbumCleanupBatch? {
        val order = prefs.preferences.getString("checkpoint_groups_order_$albumId", null) ?: return null
        val groupMap = cachedGroups?.associateBy { it.buildKey() } ?: return null
        val images = mutableListOf<ImageFile>()
        val groupIds = mutableListOf<String>()
        val groupBoundaries = mutableListOf<Int>()
        for (key in order.split(",")) {
            // Saved keys missing from the cache are skipped, and if none remain the result is
            // null.
            val group = groupMap[key] ?: continue
            groupBoundaries.add(images.size)
            groupIds.add(key)
            images.addAll(group.images)
        }
        return if (images.isEmpty()) null else AlbumCleanupBatch(images, groupIds, groupBoundaries)
    }

    /**
     * 检查点保存的当前位置（没有时为 0）
     */
    fun loadCurrentIndex(albumId: String): Int =
        prefs.preferences.getInt("checkpoint_index_$albumId", 0)

    /**
     * 获取相册的清理信息
     */
    fun getCleanupInfo(album: Album): AlbumCleanupInfo {
        val totalGroups = prefs.getTotalGroupCount(album.id)
        val processed = prefs.getProcessedGroupCount(album.id)
        val completed = totalGroups > 0 && getPendingGroupCount(album.id) == 0
        val cleanupState = if (completed) {
            CleanupState.COMPLETED
        } else if (currentAlbumId != album.id) {
            // For an album not in session, a negative stored total gives IDLE, zero gives
            // COMPLETED and a positive total gives READY.
            if (totalGroups < 0) CleanupState.IDLE
            else if (totalGroups == 0) CleanupState.COMPLETED
            else CleanupState.READY
        } else {
            state
        }

        return AlbumCleanupInfo(
            album = album,
            state = cleanupState,
            analysisProgress = if (cleanupState == CleanupState.ANALYZING) 0f else 1f,
            totalGroups = maxOf(totalGroups, 0),
            processedGroups = processed,
            isCompleted = completed
        )
    }

    /**
     * 重置相册的清理进度
     */
    fun resetAlbum(albumId: String) {
        val currentCompleted = prefs.preferences.getStringSet("completed_cleanup_albums", emptySet()) ?: emptySet()
        // The set is copied first because the set returned by getStringSet must not be modified.
        val newCompleted = currentCompleted.toMutableSet().apply { remove(albumId) }

        prefs.preferences.edit()
            .remove("total_$albumId")
            .remove("groups_$albumId")
            .remove("analyzed_$albumId")
            .remove("processed_$albumId")
            .putStringSet("completed_cleanup_albums", newCompleted)
            .apply()

        // Only the session's album loses its in-memory groups. currentAlbumId stays, so the next
        // cleanupAlbum call for that album restores or rebuilds its groups.
        if (currentAlbumId == albumId) {
            cachedGroups = null
            state = CleanupState.IDLE
        }
    }

    /**
     * 获取待清理的总群组数
     */
    fun getTotalGroupCount(albumId: String): Int {
        return prefs.getTotalGroupCount(albumId)
    }

    /**
     * 获取剩余待清理的群组数
     */
    fun getPendingGroupCount(albumId: String): Int {
        return prefs.getPendingGroupCount(albumId)
    }

    /**
     * 获取剩余待清理群组中的图片总数
     */
    fun getRemainingImageCount(albumId: String): Int {
        val groupIds = prefs.getGroupIds(albumId)
        val processed = prefs.getProcessedGroupIds(albumId)
        // Sums the stored sizes of unprocessed groups, and a missing size counts as 0.
        return groupIds.filter { it !in processed }
            .sumOf { groupId -> prefs.preferences.getInt("group_size_${albumId}_$groupId", 0) }
    }

    /**
     * 获取相册的图片总数
     */
    fun getTotalImageCount(albumId: String): Int {
        return prefs.preferences.getInt("total_images_$albumId", 0)
    }

    /**
     * 检查并恢复分组结果（用于断点续跑）
     */
    fun restoreGroups(albumId: String, images: List<ImageFile>): List<app.album.SimilarGroup>? {
        val groupKeys = prefs.getGroupIds(albumId)
        // 未构建过分组时没有可恢复的结果
        if (groupKeys.isEmpty()) return null

        val firstKey = groupKeys.firstOrNull() ?: return null

        // Without the first group's stored image list nothing is restored, and the caller builds
        // the groups afresh.
        if (!prefs.preferences.contains("group_images_${albumId}_${firstKey}")) return null

        val groupIds = prefs.getGroupIds(albumId)
        if (groupIds.isEmpty()) return null

        // 构建 ID -> ImageFile 快速查找表
        val idToImage = images.associateBy { it.id }

        val groups = groupIds.mapNotNull { key ->
            val imageIds = prefs.preferences.getString("group_images_${albumId}_${key}", null)
                ?.split(",")?.mapNotNull { it.toLongOrNull() }
            if (imageIds.isNullOrEmpty()) {
                Log.w("AlbumCleanupEngine", "Missing image IDs for group $key, will re-detect")
                // mapNotNull is inline, so this return exits restoreGroups with null, discarding
                // all groups and forcing a rebuild.
                return null
            }

            // A group with none of its images still present is skipped instead.
            val groupImages = imageIds.mapNotNull { id -> idToImage[id] }.takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null
            val sortedImages = groupImages.sortedBy { it.dateModified }
            SimilarGroup(
                images = sortedImages,
                startTime = sortedImages.first().dateModified,
                endTime = sortedImages.last().dateModified,
                savedKey = key
            )
        }

        // Groups are ordered by minDate, newest first. If every group was skipped, null sends the
        // caller to a fresh build.
        return if (groups.isNotEmpty()) groups.sortedByDescending { it.minDate } else null
    }
}
