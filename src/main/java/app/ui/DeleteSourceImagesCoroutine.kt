/*
 * Deletes the media behind the ImageFile list through deleteUris and handles each of the three
 * outcomes. Success reports true, and an error logs the message and reports false. When permission
 * is needed, the IntentSender is passed on together with a PermissionResultHandler built from the
 * same scope, images, callback and result.
 */
package app.ui

import android.content.IntentSender
import android.util.Log
import app.album.ContentResolverHolder
import app.album.DeletedSuccess
import app.album.ErrorResult
import app.album.NeedsPermission
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** Deletes the source images and reports the outcome or asks for permission. */
class DeleteSourceImagesCoroutine(
    private val repository: ContentResolverHolder,
    private val images: List<ImageFile>,
    private val onResult: (Boolean) -> Unit,
    private val requestPermission: (IntentSender, PermissionResultHandler) -> Unit,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        val uris = images.map { it.uri }
        when (val result = repository.deleteUris(uris)) {
            is DeletedSuccess -> onResult(true)
            is NeedsPermission -> requestPermission(
                result.intentSender,
                PermissionResultHandler(scope, images, onResult, repository, result, 1)
            )
            is ErrorResult -> {
                Log.e("TabulaApp", "Delete error: " + result.message)
                // The permission branch does not call onResult here; the PermissionResultHandler
                // it passes on is given onResult instead.
                onResult(false)
            }
        }
    }
}
