/*
 * Runs RemoveDeletedUrisJob for the selected uris on the IO dispatcher. It then drops every image
 * whose uri string is in the set from two observable lists.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.RemoveDeletedUrisJob
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveHiddenImagesTask(
    val repository: AlbumManager,
    val selectedUris: Set<String>,
    val images: MutableState<List<ImageFile>>,
    val extraImages: MutableState<List<ImageFile>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lists are filtered only after the job returns, so if the job throws, neither list
        // changes.
        withContext(Dispatchers.IO, RemoveDeletedUrisJob(repository, selectedUris))
        val filtered = images.value.filter { img: ImageFile -> !selectedUris.contains(img.uri.toString()) }
        images.value = filtered
        val filteredExtra = extraImages.value.filter { img: ImageFile -> !selectedUris.contains(img.uri.toString()) }
        extraImages.value = filteredExtra
    }
}
