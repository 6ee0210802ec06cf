/*
 * Loads the stored list, drops every entry sharing the file's id, and saves it even when nothing
 * matched.
 */
package app.album

import com.drameza.v3.data.model.ImageFile

/** 移除索引中的文件 */
internal class ImageFileRemover(
    private val store: AlbumRepository,
    private val file: ImageFile,
) {
    suspend fun remove() {
        val current = store.load().toMutableList()
        current.removeAll { it.id == file.id }
        store.save(current)
    }
}
