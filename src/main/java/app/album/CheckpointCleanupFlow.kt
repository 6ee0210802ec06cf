/*
 * Rebuilds a cleanup batch from a saved checkpoint: a comma-separated group order, a position and
 * a save time kept in the engine's SharedPreferences. The engine's groups come from its cache,
 * else from restoreGroups, else from session.loadGroups, and whichever is found is cached. Saved
 * keys are matched against those groups and hidden ids are skipped. The images are then flattened
 * with each group's start offset. A stale, empty or fully hidden checkpoint is cleared and yields
 * null; a usable one puts the engine into CLEANING for this album.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** The saved checkpoint of [albumId] as a batch and its position (a block for withContext). */
class CheckpointCleanupFlow(
    private val engine: AlbumCleanupEngine,
    private val albumId: String,
    private val albumImages: List<ImageFile>,
) : suspend (CoroutineScope) -> Pair<AlbumCleanupBatch, Int>? {
    /**
     * The scope is passed on as the receiver of checkpointCleanup, so an instance can be handed to
     * withContext as its block.
     */
    override suspend fun invoke(scope: CoroutineScope): Pair<AlbumCleanupBatch, Int>? =
        scope.checkpointCleanup(engine, albumId, albumImages)
}

private suspend fun CoroutineScope.checkpointCleanup(
    engine: AlbumCleanupEngine,
    albumId: String,
    albumImages: List<ImageFile>,
): Pair<AlbumCleanupBatch, Int>? {
    val sharedPreferences = engine.prefs.sharedPreferences
    val order = sharedPreferences.getString("checkpoint_groups_order_$albumId", null)
    val checkpoint = if (order != null) {
        val savedIndex = sharedPreferences.getInt("checkpoint_index_$albumId", 0)
        // A missing time reads as 0, so the age check below always fails for it and the checkpoint
        // is cleared.
        val savedAt = sharedPreferences.getLong("checkpoint_time_$albumId", 0L)
        // Checkpoints older than seven days are discarded
        if (System.currentTimeMillis() - savedAt > 604800000L) {
            engine.prefs.clearCheckpoint(albumId)
            null
        } else {
            // Empty pieces are dropped, so an empty order string or a trailing comma adds no keys.
            val keys = order.split(",").filter { it.isNotEmpty() }
            if (keys.isNotEmpty()) keys to savedIndex else null
        }
    } else {
        null
    }
    val (groupKeys, nextIndex) = checkpoint ?: return null

    // The lock keeps concurrent callers from filling cachedGroups twice.
    val groups = engine.mutex.withLock {
        engine.cachedGroups ?: run {
            val restored = engine.restoreGroups(albumId, albumImages)
            if (restored != null) {
                engine.cachedGroups = restored
                return@run restored
            }
            val loaded = withContext(Dispatchers.Default) { engine.session.loadGroups(albumImages) }
            engine.cachedGroups = loaded
            loaded
        }
    }
    if (groups.isEmpty()) return null

    val hiddenIds = engine.prefs.getHiddenIds(albumId)
    val visibleKeys = groupKeys.filter { it !in hiddenIds }
    // If every saved key is hidden there is nothing left to resume, so the checkpoint is removed
    // rather than kept.
    if (visibleKeys.isEmpty()) {
        engine.prefs.clearCheckpoint(albumId)
        return null
    }

    val groupMap = groups.associateBy { it.buildKey() }
    val images = mutableListOf<ImageFile>()
    val processedGroupIds = mutableListOf<String>()
    val groupBoundaries = mutableListOf<Int>()

    // Keys are walked in saved order, and keys no longer among the groups are skipped. Boundaries
    // hold each group's start offset, e.g. groups of 3 and 2 images give [0, 3] over 5 images.
    for (key in groupKeys) {
        val group = groupMap[key] ?: continue
        if (key in hiddenIds) continue
        groupBoundaries.add(images.size)
        processedGroupIds.add(key)
        images.addAll(group.images)
    }

    if (images.isEmpty()) {
        engine.prefs.clearCheckpoint(albumId)
        return null
    }

    // The saved position is clamped to the flat list, e.g. 9 with 5 images becomes 4. The list is
    // non-empty here, so the range is valid.
    val validIndex = nextIndex.coerceIn(0, images.size - 1)
    engine.state = CleanupState.CLEANING
    engine.currentAlbumId = albumId
    return Pair(
        AlbumCleanupBatch(images, processedGroupIds, groupBoundaries),
        validIndex,
    )
}
