/*
 * Runs a permanent delete of one image and reports the result to a completion callback.
 */
package app.ui

import android.content.IntentSender
import app.album.ImageOperations
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** Deletes one image for good through the system delete request and hands the outcome to [onComplete]. */
class ImageOperationTask(
    private val operations: ImageOperations,
    private val image: ImageFile,
    private val onComplete: (Boolean) -> Unit,
    private val callback: (IntentSender, (Boolean) -> Unit) -> Unit,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        // The callback handed to deleteImages is how it shows the system request; its Boolean
        // result goes straight to onComplete once the suspend call returns.
        onComplete(operations.deleteImages(listOf(image), callback))
    }
}
