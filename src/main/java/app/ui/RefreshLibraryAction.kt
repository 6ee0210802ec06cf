package app.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.ImageRepository
import com.drameza.v3.data.model.ImageFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the library off the main thread and then publishes the deck's photo lists. On failure, the
 * error is logged and shown, and all three states keep their previous values.
 */
internal suspend fun refreshLibrary(
    context: Context,
    albumManager: AlbumManager,
    unsortedImagesState: MutableState<List<ImageFile>>,
    allImagesState: MutableState<List<ImageFile>>,
    deckImagesState: MutableState<List<ImageFile>>
) {
    Toast.makeText(context, "正在刷新图库...", Toast.LENGTH_SHORT).show()
    try {
        val imageRepo = ImageRepository(context)
        val result = withContext(Dispatchers.IO) {
            loadArchiveListCoroutine(imageRepo, albumManager)
        }
        // All three states are written only after the load has fully returned, so they always come
        // from the same result.
        allImagesState.value = result.allImages as List<ImageFile>
        deckImagesState.value = result.allImages as List<ImageFile>
        unsortedImagesState.value = result.imagesExcludingTabula as List<ImageFile>
        Toast.makeText(context, "刷新完成", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Log.e("TabulaApp", "Refresh failed", e)
        Toast.makeText(context, "刷新失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

/** refreshLibrary as the block DragAction launches (its null completion is the compiled lambda's). */
class RefreshLibraryAction(
    private val context: Context,
    private val albumManager: AlbumManager,
    private val unsortedImages: MutableState<List<ImageFile>>,
    private val allImages: MutableState<List<ImageFile>>,
    private val deckImages: MutableState<List<ImageFile>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshLibrary(context, albumManager, unsortedImages, allImages, deckImages)
}
