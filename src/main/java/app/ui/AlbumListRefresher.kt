package app.ui

import androidx.compose.runtime.MutableState
import app.album.AlbumFetchResult
import app.album.AlbumManager
import app.album.ValidUriFilter
import app.settings.DeletionStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When [enabled] is set, loads the list from [ValidUriFilter] into [albumsState] and, if
 * [strategy] is [DeletionStrategy.ASK_EVERY_TIME], shows the removal dialog.
 */
suspend fun AlbumListRefresher(
    viewModel: AlbumManager,
    enabled: MutableState<Any?>,
    albumsState: MutableState<Any?>,
    strategy: MutableState<Any?>,
    showRemoveDialogState: MutableState<Any?>
) {

    // If there's nothing to refresh, just return
    if (!(enabled.value as Boolean)) return

    // The filter runs on the IO dispatcher. A result that is not an AlbumFetchResult makes the
    // cast throw.
    val result = withContext(Dispatchers.IO) { ValidUriFilter(viewModel).filter() } as AlbumFetchResult

    // Only update when the operation returned a non-empty list
    if (!result.uris.isEmpty()) {
        val authorizedUris = result.uris
        if (authorizedUris.isNotEmpty()) {
            albumsState.value = authorizedUris

            // The dialog appears only for ASK_EVERY_TIME, and only after a non-empty list is
            // stored. An empty result leaves albumsState and the dialog untouched.
            val currentStrategy = strategy.value as DeletionStrategy

            if (currentStrategy == DeletionStrategy.ASK_EVERY_TIME) {
                // Show removal dialog
                showRemoveDialogState.value = true
            }
        }
    }
}
