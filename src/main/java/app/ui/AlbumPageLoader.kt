/*
 * Scans device images, loads the saved albums, and saves the scanned system buckets through the
 * manager, then returns the scan result paired with the albums.
 */
package app.ui

import android.content.Context
import app.album.AlbumManager
import app.album.AlbumRepository
import app.album.AlbumSaveBlock
import app.album.ImageRepository
import app.album.LoadResult
import app.album.scanImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumPageLoader(
    context: Context,
    repository: AlbumRepository,
    viewModel: AlbumManager
): Pair<LoadResult, List<*>> {
    val imageRepo = ImageRepository(context)

    val loadResult = withContext(Dispatchers.IO) { scanImages(imageRepo) }
    val albums = repository.loadAlbums() as List<*>

    val systemBuckets = loadResult.systemBuckets

    // This step needs the scan's systemBuckets, so it must follow the scan, and the pair is
    // returned only after this save ends.
    withContext(Dispatchers.IO) { AlbumSaveBlock(viewModel, systemBuckets) }

    return Pair(loadResult, albums)
}
