/*
 * Collects the given files' ids into a set, drops every stored entry holding one of them, and
 * saves the list.
 */
package app.album

import com.drameza.v3.data.model.ImageFile

/** 批量移除索引中的文件 IDs */
internal class ImageIdsRemover(
    private val store: AlbumRepository,
    private val ids: List<ImageFile>,
) {
    suspend fun remove() {
        val current = store.load().toMutableList()
        val idSet = ids.map { it.id }.toSet()
        current.removeAll { idSet.contains(it.id) }
        store.save(current)
    }
}
