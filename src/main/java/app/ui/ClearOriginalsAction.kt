package app.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.ValidUriFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearOriginals(
    albumManager: AlbumManager,
    context: Context,
    systemBucketsState: MutableState<List<Uri>?>,
    hasExcludedState: MutableState<Boolean>
) {
    val filterResult = withContext(Dispatchers.IO) {
        ValidUriFilter(albumManager).filter()
    }
    // Candidates replace the bucket list and mark that exclusions exist.
    if (filterResult.uris.isNotEmpty()) {
        systemBucketsState.value = filterResult.uris
        hasExcludedState.value = true
    } else {
        // With no candidates the list becomes empty rather than null, and hasExcludedState is left
        // as it was.
        systemBucketsState.value = emptyList()
        Toast.makeText(context, "没有需要清理的原图", Toast.LENGTH_SHORT).show()
    }
}
