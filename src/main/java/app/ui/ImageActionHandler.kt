/*
 * Turns an image action into a coroutine-driven operation: ImageActionHandler handles one image
 * when kind is 0 and passes any other kind to ImageBatchActionHandler with a list. Both build an
 * ImageOperationCallback over the shared images state. Both also pass on the permission callback,
 * which takes an IntentSender and a completion lambda.
 */
package app.ui

import android.content.IntentSender
import app.album.AlbumRepository
import app.album.ImageOperations
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageActionHandler(
    private val scope: CoroutineScope,
    private val images: androidx.compose.runtime.MutableState<List<ImageFile>>,
    private val viewModel: AlbumRepository,
    private val operations: ImageOperations,
    private val callback: (IntentSender, (Boolean) -> Unit) -> Unit,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        // Kind 1 is the batch delete of the selection.
        if (kind != 0) return ImageBatchActionHandler(scope, images, viewModel, operations, callback)(arg as List<ImageFile>)
        // For kind 0 the argument must be an ImageFile, or this cast throws ClassCastException.
        val image = arg as ImageFile
        val onComplete = ImageOperationCallback(scope, images, image, viewModel, 0)
        // The task runs in a new coroutine on the given scope, so invoke returns before the
        // operation finishes.
        scope.launch {
            ImageOperationTask(
                operations = operations,
                image = image,
                onComplete = onComplete,
                callback = callback,
                scope = scope
            ).run()
        }
    }
}

class ImageBatchActionHandler(
    private val scope: CoroutineScope,
    private val images: androidx.compose.runtime.MutableState<List<ImageFile>>,
    private val viewModel: AlbumRepository,
    private val operations: ImageOperations,
    private val callback: (IntentSender, (Boolean) -> Unit) -> Unit
) : (List<ImageFile>) -> Unit {

    override fun invoke(selection: List<ImageFile>) {
        // No coroutine is launched here. checkPermissionsThenRun is handed the scope itself.
        val onComplete = ImageOperationCallback(scope, images, selection, viewModel, 1)
        checkPermissionsThenRun(scope, operations, callback, selection, onComplete)
    }
}
