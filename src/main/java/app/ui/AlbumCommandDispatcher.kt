/*
 * Adapts a numeric kind into a one-argument callback for album commands. Each call casts its
 * argument to the type that kind expects, launches the command in the given coroutine scope with
 * the manager and context, and returns Unit at once without waiting. Kind 0 takes an Album; every
 * other kind takes an album id string.
 */
package app.ui

import android.content.Context
import app.album.AlbumManager
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlbumCommandDispatcher(
    private val scope: CoroutineScope,
    private val viewModel: AlbumManager,
    private val context: Context,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        // Any kind other than 0, 1 or 2, negatives included, falls to the else branch and runs
        // DeleteAlbumTask. An argument of the wrong type fails its cast here, before anything is
        // launched.
        return when (kind) {
            0 -> {
                val album = arg as Album

                scope.launch {
                    hideAlbum(
                        viewModel,
                        album,
                        context,
                    )
                }
                Unit
            }

            1 -> {
                val albumId = arg as String

                scope.launch {
                    HideAlbumAction(
                        viewModel,
                        albumId,
                        context,
                    )
                }
                Unit
            }

            2 -> {
                val albumId = arg as String

                scope.launch {
                    UnhideAlbumAction(
                        viewModel,
                        albumId,
                        context,
                    )
                }
                Unit
            }

            else -> {
                val albumId = arg as String

                scope.launch {
                    DeleteAlbumTask(
                        viewModel,
                        albumId,
                        context,
                    ).run()
                }
                Unit
            }
        }
    }
}
