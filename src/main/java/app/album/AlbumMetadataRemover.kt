/*
 * Drops this album's metadata entry, hands the new map to the manager and its metadata repository,
 * then persists; an absent id still leads to a persist of unchanged contents.
 */
package app.album

import android.util.Log

/**
 * 相册元数据移除 — 删除指定相册的所有附加信息
 *
 * 操作：
 * 1. 从 metadataMap 中移除
 * 2. 持久化
 */
internal class AlbumMetadataRemover(
    private val manager: AlbumManager,
    private val albumId: String,
) {
    suspend fun remove() {
        val newMap = (manager.getMetadataMap().toMutableMap().also { it.remove(albumId) })
            .toMap()
        manager.setMetadataMap(newMap)
        manager.getMetadataRepository().value = newMap
        manager.persist()
        Log.d("AlbumManager", "Removed album metadata: $albumId")
    }
}
