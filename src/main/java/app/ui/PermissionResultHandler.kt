/*
 * Turns the answer to a delete request into the caller's result callback by passing the Boolean on
 * unchanged.
 */
package app.ui

import app.album.ContentResolverHolder
import app.album.NeedsPermission
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * The answer to the system delete request of [DeleteSourceImagesCoroutine]: the system deletes the items of
 * [request] itself once the user allows it, so the result is whether the user allowed it.
 */
class PermissionResultHandler(
    private val scope: CoroutineScope,
    private val images: List<ImageFile>,
    private val onResult: (Boolean) -> Unit,
    private val repository: ContentResolverHolder,
    private val request: NeedsPermission,
    private val kind: Int,
) : (Boolean) -> Unit {
    /**
     * True means the user allowed the request; false means they did not.
     */
    override fun invoke(granted: Boolean) = onResult(granted)
}
