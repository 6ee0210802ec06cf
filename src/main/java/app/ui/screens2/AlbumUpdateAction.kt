/*
 * Builds the image list for one album and publishes it to resultState, setting loadingState around
 * the work. When primaryLoader is null, it filters the given images by the ids that fallbackLoader
 * returns. Otherwise it splits the primary loader's id and URI pairs into cached ImageFile entries
 * and URIs, which queryImage reads from the ContentResolver in batches of 50. The invoke that runs
 * on a scope receiver checks isActive between stages, so a cancelled run leaves resultState
 * unchanged but still clears loadingState.
 */
package app.ui.screens2

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Loads the images of an album; intended for running within a coroutine.
 * Cached images are reused, the remaining ones are queried from their URIs in batches.
 */
internal class AlbumUpdateAction(
    private val album: Album?,
    private val primaryLoader: (suspend (String) -> List<Pair<Long, String>>)?,
    private val cachedFiles: Map<Long, ImageFile>,
    private val fallbackLoader: suspend (String) -> List<Long>,
    private val images: List<ImageFile>,
    private val loadingState: MutableState<Boolean>,
    private val resolver: ContentResolver?,
    private val resultState: MutableState<List<ImageFile>>
) {
    /**
     * Must be called with a CoroutineScope receiver, because isActive below reads that scope's
     * job.
     */
    suspend fun CoroutineScope.invoke() {
        // A null album clears the result and returns before loadingState is set, so the loading
        // flag is not touched on this path.
        val currentAlbum = album ?: run {
            resultState.value = emptyList()
            return
        }

        loadingState.value = true
        // Every return below, including the cancellation exits and any thrown exception, passes
        // through finally, so loadingState goes back to false.
        try {
        val albumId = currentAlbum.id

        val getIdsAndUris = primaryLoader
        if (getIdsAndUris == null) {
            val fallbackIds = fallbackLoader(albumId).toSet()
            resultState.value = images.filter { it.id in fallbackIds }
            return
        }

        val rawIdsAndUris = getIdsAndUris(albumId)
        if (!isActive) return

        val resolvedImages = mutableListOf<ImageFile>()
        val uncachedUris = mutableListOf<Uri>()

        // Cached entries keep the order of the loader's pairs; uncached ones are only collected
        // here and are resolved afterwards.
        rawIdsAndUris.forEach { (id, uriString) ->
            val cached = cachedFiles[id]
            if (cached != null) {
                resolvedImages.add(cached)
            } else {
                uncachedUris.add(Uri.parse(uriString))
            }
        }

        val batchSize = 50
        val additionalImages = mutableListOf<ImageFile>()
        
        // With 120 uncached URIs the loop starts at 0, 50 and 100, and the last sublist covers 100
        // until 120; cancellation is checked only between batches.
        for (i in uncachedUris.indices step batchSize) {
            if (!isActive) return
            
            val batch = uncachedUris.subList(i, minOf(i + batchSize, uncachedUris.size))
            
            // A URI whose query throws or returns no row gives null and is dropped.
            val batchResults = batch.mapNotNull { uri ->
                queryImage(uri)
            }
            additionalImages.addAll(batchResults)
        }

        if (!isActive) return

        // Cached images come first, so distinctBy keeps the cached entry when an id appears in
        // both lists.
        resultState.value = (resolvedImages + additionalImages).distinctBy { it.id }
        } finally {
            loadingState.value = false
        }
    }
    
    private fun queryImage(uri: Uri): ImageFile? {
        val contentResolver = resolver!!
        return try {
            contentResolver.query(
                uri, arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.ORIENTATION
                ), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // DATE_MODIFIED is stored in seconds and is multiplied by 1000 to get
                    // milliseconds; a null display name becomes Unknown.
                    ImageFile(
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)),
                        uri,
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                            ?: "Unknown",
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)) * 1000,
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION))
                    )
                } else null
            }
        } catch (e: Exception) {
            Log.w("AlbumViewScreen", "Failed to query image from URI: $uri", e)
            null
        }
    }
}
