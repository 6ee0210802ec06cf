/*
 * Deletes one image by handing its uri, wrapped in a one-element list, to deleteUris on the IO
 * dispatcher and returning that call's result.
 */
package app.album

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteImageAction(

    private val manager: ContentResolverHolder,
    private val uri: Uri

) {

    suspend fun run(): DeleteResult {

        return try {

            val list = listOf(uri)

            // The deletion of the listed uris runs on the IO dispatcher
            withContext(Dispatchers.IO) {
                manager.deleteUris(list)
            }

        } catch (e: Exception) {

            Log.e("FileOperationManager", "Failed to delete image: ${e.message}")
            // A null exception message is replaced with a fixed text.
            ErrorResult(e.message ?: "Unknown error")

        }

    }

}
