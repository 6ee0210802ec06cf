/*
 * Runs the album repository's AlbumLoadCoroutine on the IO dispatcher and suspends the caller
 * until it returns.
 */
package app.ui.screens2

import app.album.AlbumLoadCoroutine
import app.album.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackgroundTaskEffect(albumRepository: AlbumRepository) {
    withContext(Dispatchers.IO) {
        albumRepository.AlbumLoadCoroutine()
    }
}
