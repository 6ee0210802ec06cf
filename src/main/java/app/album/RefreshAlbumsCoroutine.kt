/*
 * Rebuilds the album list from two sources, image groups found on the device and saved album
 * metadata. Each group becomes an album with its metadata laid over it. Each metadata entry with
 * no matching group becomes an empty album with a computed folder path. The combined list is
 * ordered by one of three rules, chosen from the weight calculator's scores and lock expiries, and
 * written to the albums state.
 */
package app.album

import android.os.Environment
import android.util.Log
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.SyncMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshAlbumsCoroutine(
    private val manager: AlbumManager,
    private val infos: List<GroupSummary>?,
) {
    suspend fun run(): Int {
        return try {
            // Groups passed in are used as given; the repository is queried, on the IO dispatcher,
            // only when none were passed.
            val groupInfos = infos ?: manager.imageRepositoryLazy.value.let { repository ->
                withContext(Dispatchers.IO) { loadGroups(repository) }
            }

            val groupInfoNames = groupInfos.map { it.name }.toSet()
            val metadata = manager.loadAlbumMetadata()

            val albumsFromImages = groupInfos.map { info ->
                val meta = metadata[info.name]
                Album(
                    id = info.name,
                    name = info.name,
                    coverUri = meta?.coverUri ?: info.coverUri,
                    color = meta?.color,
                    textColor = meta?.textColor,
                    order = meta?.order ?: Int.MAX_VALUE,
                    createdAt = meta?.createdAt ?: System.currentTimeMillis(),
                    imageCount = info.imageCount,
                    relativePath = info.relativePath,
                    isSyncEnabled = true,
                    syncMode = SyncMode.MOVE,
                    isHidden = meta?.isHidden ?: false,
                )
            }

            // Metadata names matching no group are kept as albums with zero images, so they still
            // appear in the list.
            val emptyAlbums = metadata.values
                .filter { it.name !in groupInfoNames }
                .map { meta ->
                    // Characters not allowed in file names become underscores
                    val safeName = Regex("[\\\\/:*?\"<>|]").replace(meta.name, "_")
                    Album(
                        id = meta.name,
                        name = meta.name,
                        coverUri = null,
                        color = meta.color,
                        textColor = meta.textColor,
                        imageCount = 0,
                        order = meta.order,
                        createdAt = meta.createdAt,
                        relativePath = "${Environment.DIRECTORY_PICTURES}/Tabula/$safeName",
                        isSyncEnabled = true,
                        syncMode = SyncMode.MOVE,
                        isHidden = meta.isHidden,
                    )
                }

            val albums = albumsFromImages + emptyAlbums

            val usageScores = manager.weightCalculator().computeWeights()

            // Check if any manual lock is active using WeightCalculator
            val now = System.currentTimeMillis()
            // A lock counts as active when any expiry time is still in the future.
            val hasManualLock = manager.weightCalculator().manualLockExpiries.values.any { it > now }

            val sorted = if (hasManualLock) {
                // Scores are negated so higher usage sorts first; an unscored album uses -1.0, so
                // a score of 2.0 (key -2.0) precedes it (key 1.0).
                val groupComparator = compareBy<Album>(
                    { -(usageScores[it.id] ?: -1.0) },
                    { it.order },
                    { it.createdAt },
                )
                albums.sortedWith(groupComparator)
            } else if (usageScores.isNotEmpty()) {
                // Equal scores put albums with more images first, then sort by path.
                val usageComparator = compareByDescending<Album> { usageScores[it.id] ?: -1.0 }
                    .thenByDescending { it.imageCount }
                    .thenBy { it.relativePath }
                albums.sortedWith(usageComparator)
            } else {
                albums.sortedWith(
                    compareBy<Album>(
                        { it.order },
                        { it.createdAt },
                    ),
                )
            }

            manager.albumsState.value = sorted
            Log.d("AlbumManager", "Refreshed ${sorted.size} albums from system (${albumsFromImages.size} with images, ${emptyAlbums.size} empty), hasManualLock=$hasManualLock, usageScores=${usageScores.size}")
        } catch (e: Exception) {
            // After a failure the albums state keeps its previous value.
            Log.e("AlbumManager", "Error refreshing albums from system", e)
        }
    }
}
