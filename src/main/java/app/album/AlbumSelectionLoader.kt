/*
 * Archives a selection into one album: every ImageFile is queued, then processItems moves only
 * those records and refreshes once.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * Files the selected [items] (ImageFiles; anything else is skipped) into the album [albumId] named [albumName]
 * through the archive queue, then archives the queue (loadSelection runs it on the IO dispatcher).
 */
class AlbumSelectionLoader(
    private val items: List<Any?>,
    private val manager: AlbumManager,
    private val albumId: String,
    private val albumName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Queueing first lets processItems find each image's record by its id.
        for (image in items.filterIsInstance<ImageFile>()) manager.queueArchive(image.id, image.uri.toString(), albumId, albumName)
        manager.processItems(items.filterIsInstance<ImageFile>())
    }
}
