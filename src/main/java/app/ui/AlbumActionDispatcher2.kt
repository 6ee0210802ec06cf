package app.ui

import app.album.AlbumManager
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * AlbumActionDispatcher2 implements Function1<Any?, Any>; launches the album action selected by [kind]
 * in [scope].
 */
class AlbumActionDispatcher2(
    private val scope: CoroutineScope,
    private val viewModel: AlbumManager,
    private val kind: Int
) : Function1<Any?, Any> {
    /**
     * Each branch launches its action in scope and returns Unit at once, without waiting for it.
     * The List<String> cast is unchecked, so a list with the wrong element type is not rejected
     * here.
     */
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val newOrder = arg as List<String>

                // Launch a coroutine and call the corresponding async action function
                scope.launch { processImageList(viewModel, newOrder) }
                Unit
            }

            1 -> {
                val album = arg as Album

                scope.launch { UpdateAlbumAction(viewModel, album) }
                Unit
            }

            2 -> {
                val albumId = arg as String

                scope.launch { AlbumNameAction(viewModel, albumId) }
                Unit
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here and also expects the album ids in their new order.
                val newOrder = arg as List<String>

                scope.launch { processImageList(viewModel, newOrder) }
                Unit
            }
        }
    }
}
