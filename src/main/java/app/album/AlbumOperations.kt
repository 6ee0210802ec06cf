/*
 * Top-level entry points that hand album work to helper classes. They cover creating an album,
 * rebuilding the list from buckets, archiving a single queued record found by image id or URI,
 * forgetting deleted originals, and making folders or moving images through the store.
 */
package app.album

import android.net.Uri
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope

/** 创建图集：见 [AlbumCreator] */
suspend fun createAlbum(manager: AlbumManager, name: String, bucketId: Long?, path: String?): Album =
    AlbumCreator(manager, name, bucketId, path).run()

/** 用给定的系统 bucket 重建图集列表：见 [RefreshAlbumsCoroutine] */
suspend fun refreshAlbums(manager: AlbumManager, infos: List<*>) {
    // Entries that are not GroupSummary are dropped before anything is published.
    val groups = infos.filterIsInstance<GroupSummary>()
    // Bucket state and the image total are published before the list is rebuilt.
    manager.onBucketsLoaded(groups)
    RefreshAlbumsCoroutine(manager, groups).run()
}

/** Saves the system buckets of a scan into the album list. */
suspend fun AlbumSaveBlock(manager: AlbumManager, systemBuckets: List<*>) {
    refreshAlbums(manager, systemBuckets)
}

/** Archives the queued record of [imageId], if it is still queued. */
suspend fun ArchiveWithSkeletonCoroutine(albumManager: AlbumManager, imageId: Long) {
    // Looked up under the queue lock; if a drain has already taken the record, nothing happens.
    val record = synchronized(albumManager.pendingArchiveQueue) {
        albumManager.pendingArchiveQueue.firstOrNull { it.imageId == imageId }
    } ?: return
    albumManager.archive(record)
}

/** Archives the queued record of [uri], if it is still queued. */
suspend fun processPendingArchive(manager: AlbumManager, uri: String) {
    val record = synchronized(manager.pendingArchiveQueue) {
        manager.pendingArchiveQueue.firstOrNull { it.uri == uri }
    } ?: return
    manager.archive(record)
}

/** Forgets the given original URIs once they have been deleted. */
class RemoveDeletedUrisJob(
    private val manager: AlbumManager,
    private val selectedUris: Set<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the recorded URIs are forgotten; the files themselves are not touched here.
        manager.removeSourceUris(selectedUris)
    }
}

/** 创建图集文件夹，返回其相对路径；失败时为 null。见 [CreateBucketPlaceholder] */
suspend fun AlbumOpenAction(store: CleanupRepository, albumName: String): String? =
    runSuspendBlock(CreateBucketPlaceholder(store, albumName, null)) as String?

/** 把图片移入图集文件夹，返回新的 URI；失败时为 null。见 [MoveImageToBucket] */
suspend fun AddToAlbumAction(store: CleanupRepository, albumName: String, sourceUri: Uri): Uri? =
    runSuspendBlock(MoveImageToBucket(store, sourceUri, null, albumName, null)) as Uri?
