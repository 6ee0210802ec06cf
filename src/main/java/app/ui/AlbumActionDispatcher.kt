/*
 * Turns a two-argument callback into one of three album operations, chosen by the action code
 * fixed at construction. Each call casts both arguments to the types that operation needs and
 * launches it in the given scope without waiting for it to finish.
 */
package app.ui

import app.album.AlbumManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlbumActionDispatcher(
    private val scope: CoroutineScope,
    private val repository: AlbumManager,
    private val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // Code 0 imports the image ids into the album named by the second argument, code 1 changes
        // visibility, and every other code sets the excluded flag. A wrong argument type fails at
        // the cast, before anything is launched, though the list's element type is not checked.
        when (action) {
            0 -> {
                val imageIds = first as List<Long>
                val targetAlbumId = second as String
                scope.launch { importImages(
                    repository = repository,
                    query = targetAlbumId,
                    items = imageIds
                ) }
            }
            1 -> {
                val albumId = first as String
                val isHidden = second as Boolean
                scope.launch { setAlbumVisibility(
                    repository = repository,
                    albumId = albumId,
                    isHidden = isHidden
                ) }
            }
            else -> {
                val albumId = first as String
                val isHidden = second as Boolean
                scope.launch { setAlbumHiddenState(
                    repository = repository,
                    albumId = albumId,
                    isHidden = isHidden
                ) }
            }
        }
    }
}
