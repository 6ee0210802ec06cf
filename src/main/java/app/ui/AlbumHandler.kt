package app.ui

import android.content.Context
import app.album.AlbumManager
import app.coroutine.CoroutineBuilders
import app.coroutine.CoroutineScope

/**
 * 创建相册操作。
 */
internal class AlbumHandler(
    private val kind: Int, // Kind
    private val scope: CoroutineScope,
    private val repository: AlbumManager,
    private val context: Context
) : Function3<String, Long?, String?, Unit> {

    override fun invoke(name: String, parentId: Long?, description: String?) {
        // Kind 0 launches CreateAlbumQuietly, and every other value launches CreateAlbumAction.
        // Both run in scope, so invoke returns before the album exists and reports no result.
        when (kind) {
            0 -> CoroutineBuilders.launch(scope) {
                CreateAlbumQuietly(
                    repository,
                    name,
                    parentId,
                    description,
                    context
                )
            }
            else -> CoroutineBuilders.launch(scope) {
                CreateAlbumAction(
                    repository,
                    name,
                    parentId,
                    description,
                    context
                )
            }
        }
    }
}
