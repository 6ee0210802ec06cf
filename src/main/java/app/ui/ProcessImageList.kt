/*
 * Passes the image ids unchanged to the album manager's processImages.
 */
package app.ui

import app.album.AlbumManager

internal suspend fun processImageList(albumManager: AlbumManager, imageIds: List<String>) {
    albumManager.processImages(imageIds)
}
