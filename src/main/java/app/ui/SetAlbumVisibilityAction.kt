/*
 * Hides an album with AlbumHider when isHidden is true, otherwise clears its lock with
 * ClearAlbumLockCoroutine; either runs on the IO dispatcher and the call returns once it ends.
 */
package app.ui

import app.album.AlbumHider
import app.album.AlbumManager
import app.album.ClearAlbumLockCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setAlbumVisibility(
    repository: AlbumManager,
    albumId: String,
    isHidden: Boolean
) {
    if (isHidden) {
        withContext(Dispatchers.IO) {
            AlbumHider(repository, albumId).hide()
        }
    } else {
        withContext(Dispatchers.IO) {
            ClearAlbumLockCoroutine(repository, albumId).run()
        }
    }
}
