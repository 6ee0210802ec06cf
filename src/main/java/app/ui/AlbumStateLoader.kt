/*
 * Runs the album page load on the IO dispatcher, then copies its results into the given Compose
 * states: images, images excluding Tabula, system buckets and albums.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.AlbumRepository
import app.album.LoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumStateLoader(
    context: Context,
    repository: AlbumRepository,
    viewModel: AlbumManager,
    allImagesState: MutableState<Any?>,
    imagesExcludingTabulaState: MutableState<Any?>,
    systemBucketsState: MutableState<Any?>,
    albumsState: MutableState<Any?>,
    collectComplete: MutableState<Any?>,
) {
    val pairResult = withContext(Dispatchers.IO) { AlbumPageLoader(context, repository, viewModel) }

    val pair = pairResult as Pair<*, *>

    val loadRes = pair.first as LoadResult

    // Update states
    allImagesState.value = loadRes.allImages
    imagesExcludingTabulaState.value = loadRes.imagesExcludingTabula
    systemBucketsState.value = loadRes.systemBuckets
    albumsState.value = pair.second

    // This flag is cleared only after the four states above are written, so it changes only once
    // the new lists are in place.
    collectComplete.value = false
}
