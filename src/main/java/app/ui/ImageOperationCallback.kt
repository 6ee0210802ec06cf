/*
 * Takes the outcome of the system delete request. On success it removes the deleted images from
 * the shown list at once and from the repository in a coroutine.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.album.AlbumRepository
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Result of a permanent delete from the recycle bin: once the system request went through, the image (kind 0) or
 * the images (kind 1) leave the shown bin list and the bin index. A refused request changes nothing.
 */
class ImageOperationCallback(
    private val scope: CoroutineScope,
    private val images: MutableState<List<ImageFile>>,
    private val target: Any,
    private val viewModel: AlbumRepository,
    private val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // A refused or failed request leaves both the list and the repository untouched.
        if (!deleted) return
        // Kind 0 expects a single ImageFile as target. Any other kind expects a list, and items in
        // it that are not ImageFile are dropped.
        val removed = if (kind == 0) listOf(target as ImageFile) else (target as List<*>).filterIsInstance<ImageFile>()
        val ids = removed.map { it.id }.toSet()
        // The list is filtered by id, so the screen updates before the repository removal launched
        // below has finished.
        images.value = images.value.filter { it.id !in ids }
        scope.launch { viewModel.removeImages(removed) }
    }
}
