/*
 * Fetches the images still pending clearance on the IO dispatcher and publishes them to Compose
 * state. A non-empty result is stored and marks that excluded images exist; an empty one stores an
 * empty list and shows a toast instead.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearOriginals(
    albumManager: AlbumManager,
    context: Context,
    systemBucketsState: MutableState<List<ImageFile>?>,
    hasExcludedState: MutableState<Boolean>
) {
    val filterResult = withContext(Dispatchers.IO) {
        albumManager.getPendingSourceImages()
    }
    if (filterResult.isNotEmpty()) {
        systemBucketsState.value = filterResult
        hasExcludedState.value = true
    } else {
        // hasExcludedState is not touched here, so an earlier true stays true.
        systemBucketsState.value = emptyList()
        Toast.makeText(context, "没有需要清理的原图", Toast.LENGTH_SHORT).show()
    }
}
