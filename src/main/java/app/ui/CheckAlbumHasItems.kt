/*
 * Reports through the callback whether any of the use case's pending URIs pass
 * AccessibleUriFilter, with the filtering done on the IO dispatcher.
 */
package app.ui

import app.album.AccessibleUriFilter
import app.album.ContentResolverHolder
import app.album.NeedsPermission
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkAlbumHasItems(
    imageSource: ContentResolverHolder,
    useCase: NeedsPermission,
    file: ImageFile,
    callback: (Boolean) -> Unit
) {
    val uris = useCase.pendingUris
    val result = withContext(Dispatchers.IO) {
        AccessibleUriFilter(uris, imageSource).filter()
    }
    val hasItems = result.isNotEmpty()
    // The display name is read but not used.
    file.displayName
    // The callback runs once, back on the caller's context; if filtering throws, it is never
    // called.
    callback(hasItems)
}
