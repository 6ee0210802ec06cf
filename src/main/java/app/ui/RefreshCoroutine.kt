/*
 * Delegates to the album manager's refresh and returns once that call does.
 */
package app.ui

import app.album.AlbumManager

suspend fun refreshAlbums(repository: AlbumManager) {
    repository.refresh()
}
