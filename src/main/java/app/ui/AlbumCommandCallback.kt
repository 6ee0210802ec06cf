/*
 * Adapts the album-order reset to a no-argument click callback. Each call launches resetAlbumOrder
 * on the scope and returns immediately.
 */
package app.ui

import app.album.AlbumManager
import app.album.resetAlbumOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Album command of the tag management screen; kind 2 resets the album tag order. */
class AlbumCommandCallback(
    private val scope: CoroutineScope,
    private val repository: AlbumManager,
    private val kind: Int
) : () -> Unit {
    /**
     * Repeated clicks launch separate coroutines, and none waits for or cancels an earlier one.
     */
    override fun invoke() {
        scope.launch { resetAlbumOrder(repository) }
    }
}
