/*
 * Loads a selection for the album id held in the state, working on the IO dispatcher.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.AlbumSelectionLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSelection(state: MutableState<String?>, repository: AlbumManager, items: List<Any?>, filter: String) {
    val albumId = state.value
    // With no album id set, nothing is loaded.
    if (albumId == null) return
    withContext(Dispatchers.IO, AlbumSelectionLoader(items, repository, albumId, filter))
}
