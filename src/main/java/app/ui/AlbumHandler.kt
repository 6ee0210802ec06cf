package app.ui

import android.content.Context
import app.album.AlbumManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 创建相册操作。
 */
internal class AlbumHandler(
    private val scope: CoroutineScope,
    private val repository: AlbumManager,
    private val context: Context,
    private val kind: Int, // Kind
) : Function3<String, Long?, String?, Unit> {

    override fun invoke(name: String, parentId: Long?, description: String?) {
        // Kind 0 launches createAlbum, and every other value launches CreateAlbumAction.
        // Both run in scope, so invoke returns before the album exists and reports no result.
        when (kind) {
            0 -> scope.launch {
                createAlbum(
                    repository,
                    name,
                    parentId,
                    description,
                    context
                )
            }
            else -> scope.launch {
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
