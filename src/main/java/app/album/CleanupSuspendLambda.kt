/*
 * Wraps one cleanupAlbum call as a suspend block that takes a CoroutineScope, so an album's next
 * batch can be computed inside withContext; it returns null when the engine gives none.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** The next cleanup batch of [albumId], skipping [excludedGroupKeys] (a prefetch block for withContext). */
class CleanupSuspendLambda(
    private val engine: AlbumCleanupEngine,
    private val albumId: String,
    private val excludedGroupKeys: List<String>,
    private val images: List<ImageFile>,
) : suspend (CoroutineScope) -> AlbumCleanupBatch? {
    override suspend fun invoke(scope: CoroutineScope): AlbumCleanupBatch? =
        engine.cleanupAlbum(albumId, images, excludedGroupKeys)
}
