package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What follows the system delete request for [selected] (ImageActionHandler2 kind 1): once the
 * user allowed it, the photos leave [images], the selection is cleared and the albums are read
 * again; a refused request changes nothing.
 */
class SelectionDeletedHandler(
    private val selected: List<ImageFile>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val images: MutableState<List<ImageFile>>,
    private val selection: MutableState<*>,
    private val albumManager: AlbumManager
) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(deleted: Boolean) {
        if (!deleted) return
        images.value = images.value - selected.toSet()
        (selection as MutableState<Set<Any?>>).value = emptySet()
        scope.launch { albumManager.refresh() }
    }
}
