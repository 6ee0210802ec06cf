/*
 * Loads the images of the bucket named in bucketPathState off the main thread and publishes them
 * to systemBucketsState. It falls back to an empty list when no path is set or the query fails.
 */
package app.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemBucketLoader(
    val bucketPathState: MutableState<String?>,
    val systemBucketsState: MutableState<List<ImageFile>>,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing to load without a bucket path
        val id = bucketPathState.value
        if (id.isNullOrBlank()) {
            systemBucketsState.value = emptyList()
            return
        }
        val result = runCatching {
            withContext(Dispatchers.IO, SystemBucketQuery(context, id))
        }
        // A failure is logged, and the list is still replaced, so a failed query clears any
        // earlier result.
        result.onFailure { error ->
            Log.e("TabulaApp", "Failed to load system bucket: $id", error)
        }
        systemBucketsState.value = result.getOrDefault(emptyList())
    }
}
