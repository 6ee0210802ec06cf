package app.ui

import android.content.Context
import app.album.AlbumManager
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * AlbumFlagDispatcher implements Function2<Any?, Any?, Any>; both variants launch an action that
 * applies a flag to an album.
 */
class AlbumFlagDispatcher(
    private val scope: CoroutineScope,
    private val viewModel: AlbumManager,
    private val context: Context,
    private val kind: Int
) : Function2<Any?, Any?, Any> {
    /**
     * In both branches arg2 must be a non-null Boolean. Null or any other type throws before the
     * action is launched.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        return when (kind) {
            0 -> {
                // arg1: album, arg2: Boolean
                val album = arg1 as Album

                val flag = arg2 as Boolean
                scope.launch { setAlbumHidden(viewModel, album, flag, context) }
                Unit
            }

            else -> {
                // Kinds other than 0 identify the album by its id String instead of an Album.
                val albumId = arg1 as String

                val flag = arg2 as Boolean
                scope.launch { AlbumHideToggleTask(viewModel, albumId, flag, context).run() }
                Unit
            }
        }
    }
}
