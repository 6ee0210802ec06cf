/*
 * Rebuilds the image list from a JSON array in the index file, returning an empty list when the
 * file is missing or blank, or when any parse step throws. Entries whose deletedAt is absent or
 * zero get a position-based value, and the repaired list is written back through the store.
 */
package app.album

import android.net.Uri
import com.drameza.v3.data.model.ImageFile
import org.json.JSONArray

/**
 * 文件读取索引 — 从索引文件中恢复文件列表
 */
internal class ImageFileLoader(
    private val store: AlbumRepository,
) {
    /** 从索引文件加载完整列表 */
    fun load(): List<ImageFile> {
        try {
            val indexFile = store.indexFile()
            if (!indexFile.exists()) return emptyList()

            val json = indexFile.readText()
            if (json.isBlank()) return emptyList()

            val arr = JSONArray(json)
            val result = mutableListOf<ImageFile>()
            var hasExplicitDeletedAt = false

            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)

                // A missing or blank bucketDisplayName becomes null.
                val bucketDisplayName = obj.optString("bucketDisplayName", "").takeIf { it.isNotBlank() }
                val deletedAt = obj.optLong("deletedAt", 0)
                // The flag is set when any entry lacks a nonzero deletedAt, and that triggers the
                // repair below.
                if (deletedAt == 0L) hasExplicitDeletedAt = true

                result.add(
                    ImageFile(
                        id = obj.getLong("id"),
                        uri = Uri.parse(obj.getString("uri")),
                        displayName = obj.getString("displayName"),
                        dateModified = obj.getLong("dateModified"),
                        size = obj.getLong("size"),
                        width = obj.getInt("width"),
                        height = obj.getInt("height"),
                        bucketDisplayName = bucketDisplayName,
                        deletedAt = deletedAt,
                    )
                )
            }

            // 兼容旧数据：没有 deletedAt 字段的条目（为 0）
            // 按加载顺序中的位置编序，保持顺序
            if (hasExplicitDeletedAt) {
                // Zero values become index plus one: in a list of three with zeros at positions 0
                // and 2, those get 1 and 3, while the middle entry keeps its own timestamp.
                val fixed = result.mapIndexed { index, file ->
                    if (file.deletedAt == 0L) file.copy(deletedAt = (index + 1).toLong()) else file
                }
                store.save(fixed) // 回写
                return fixed
            }

            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }
}
