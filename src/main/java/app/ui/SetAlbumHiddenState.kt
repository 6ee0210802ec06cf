/*
 * Sets an album's excluded flag on the IO dispatcher with no UI feedback; AlbumActionDispatcher's
 * fallback action code leads here.
 */
package app.ui

import app.album.AlbumManager
import app.album.SetAlbumExcludedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setAlbumHiddenState(
    repository: AlbumManager,
    albumId: String,
    isHidden: Boolean
) {
    withContext(Dispatchers.IO) {
        repository.setAlbumExcluded(albumId, isHidden)
    }
}
