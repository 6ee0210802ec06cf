package app.album

import android.util.Log

/**
 * 相册隐藏操作 — 纯数据状态标记
 *
 * 通过在 AlbumMetadata 中设置 isHidden=true 来隐藏相册。
 * 不存在物理隐藏。
 *
 * 执行步骤：
 * 1. 获取/创建相册的 AlbumMetadata
 * 2. 设置 isHidden = true
 * 3. 更新 metadataMap
 * 4. 持久化
 */
internal class AlbumHider(
    private val manager: AlbumManager,
    private val albumId: String,
) {
    suspend fun hide() {
        val currentMap = manager.getMetadataMap().toMutableMap()
        val existing = currentMap[albumId]
        // Existing metadata keeps its other fields. A missing album gets fresh metadata with only
        // the hidden flag set.
        if (existing != null) {
            currentMap[albumId] = existing.copy(isHidden = true)
        } else {
            currentMap[albumId] = AlbumMetadata(
                name = albumId,
                isHidden = true,
            )
        }
        manager.setMetadataMap(currentMap)
        manager.getMetadataRepository().value = currentMap
        // Unlike removal, hiding also calls notifyChanged before persisting.
        manager.notifyChanged(currentMap)
        manager.persist()
        Log.d("AlbumManager", "Hidden album: $albumId")
    }
}
