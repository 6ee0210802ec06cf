/*
 * Copies photos into an album folder. It loads the whole library once, matches each id in memory
 * on the IO dispatcher, copies the file under the album's relative path, then refreshes the album
 * list.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the photos [ids] into the folder of the album [albumName]; the originals stay in their own
 * album. Ids not found in the library are skipped; the album list is refreshed once at the end
 * (the copying counterpart of [AlbumImageCollector]).
 */
class AlbumImageCopier(
    private val repository: AlbumManager,
    private val albumName: String,
    private val ids: List<Long>,
) {
    suspend fun run() {
        // An empty list returns without a refresh.
        if (ids.isEmpty()) return
        val store = repository.imageStore
        val allImages: List<ImageFile> = repository.imageRepository.queryAll()
        withContext(Dispatchers.IO) {
            for (id in ids) {
                val image = allImages.find { it.id == id } ?: continue
                // Prefers the current MediaStore name and falls back to the name cached in the
                // library.
                val displayName = store.queryDisplayName(image.uri) ?: image.displayName
                store.copyImage(image.uri, store.relativePathFor(albumName), displayName)
            }
        }
        repository.refresh()
    }
}
