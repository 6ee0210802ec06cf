/*
 * Hands the whole list to the AlbumManager's processItems in one call.
 */
package app.ui

import app.album.AlbumManager
import com.drameza.v3.data.model.ImageFile

suspend fun processListCoroutine(repository: AlbumManager, list: List<ImageFile>) {
        repository.processItems(list)
    }
