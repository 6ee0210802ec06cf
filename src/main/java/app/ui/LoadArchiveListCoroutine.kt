/*
 * Scans images and then refreshes albums, each on IO, and returns the scan result. The refresh
 * uses the scan's systemBuckets, so it must come second.
 */
package app.ui

import app.album.AlbumManager
import app.album.ImageRepository
import app.album.LoadResult
import app.album.refreshAlbums
import app.album.scanImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadArchiveListCoroutine(imageRepository: ImageRepository, albumRepository: AlbumManager): LoadResult {
        val loadResult = withContext(Dispatchers.IO) {
        scanImages(imageRepository)
    }
        withContext(Dispatchers.IO) {
        refreshAlbums(albumRepository, loadResult.systemBuckets)
    }
        return loadResult
    }
