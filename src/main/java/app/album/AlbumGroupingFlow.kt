/*
 * Runs one album's grouping pass as a cold flow that emits progress fractions from 0 to 1 while it
 * updates the engine's state and writes the results through engine.prefs. The images go first to
 * engine.session.groupImages on the IO dispatcher, then to computeGroups on the Default
 * dispatcher. Any image left out of every group becomes its own single-image group. The combined
 * list is saved as keys, per-group sizes, a total count and per-group id lists, then cached on the
 * engine.
 */
package app.album

import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun albumGrouping(
    engine: AlbumCleanupEngine,
    album: Album,
    images: List<ImageFile>,
): Flow<Float> = flow {
    // The album is marked as current in the engine and in prefs before the first emission, so a
    // collector sees the new state as soon as it gets 0.
    engine.state = CleanupState.ANALYZING
    engine.currentAlbumId = album.id
    engine.prefs.setCurrentAlbumId(album.id)
    engine.prefs.setCleanupProgress(album.id)
    emit(0f)

    // With no images the session is never called: zero groups are saved and the pass ends as
    // COMPLETED.
    if (images.isEmpty()) {
        engine.state = CleanupState.COMPLETED
        engine.prefs.saveGroups(album.id, 0, emptyList())
        emit(1f)
        return@flow
    }

    emit(0.1f)

    withContext(Dispatchers.IO) {
        engine.session.groupImages(images)
    }
    emit(0.7f)

    val roomGroups = withContext(Dispatchers.Default) {
        engine.session.computeGroups(images)
    }
    emit(0.85f)

    // Ids go into a set so that each membership test on the next line is a hash lookup.
    val groupedImageIds = roomGroups
        .flatMap { it.images }
        .map { it.id }
        .toSet()
    val ungrouped = images.filter { it.id !in groupedImageIds }

    // Every image not covered by a group becomes a single-image group
    val ungroupedGroups = ungrouped.map { img ->
        SimilarGroup(listOf(img), img.dateModified, img.dateModified)
    }
    // The sort binds to ungroupedGroups only, so the session's groups keep their order and the
    // single-image groups follow them, sorted.
    val allRoomGroups = roomGroups + ungroupedGroups
        .sortedWith(ImageSortComparator(0))

    emit(0.9f)

    // Persist groups
    val groupKeys = allRoomGroups.map { it.buildKey() }
    engine.prefs.saveGroups(
        albumId = album.id,
        totalGroups = allRoomGroups.size,
        keys = groupKeys,
    )

    // Save individual group sizes
    val groupSizes = allRoomGroups.associate { it.buildKey() to it.images.size }
    // Each key is "group_size_<albumId>_<groupKey>"; all puts share one editor and are committed
    // together by apply.
    engine.prefs.sharedPreferences.edit().apply {
        groupSizes.forEach { (key, size) ->
            putInt("group_size_${album.id}_$key", size)
        }
        apply()
    }

    // Save total image count
    val totalImages = allRoomGroups.sumOf { it.images.size }
    engine.prefs.sharedPreferences.edit().putInt("total_images_${album.id}", totalImages).apply()

    // Persist image IDs for each group
    val groupImagesMap = allRoomGroups.associate { it.buildKey() to it.images.map { img -> img.id } }
    engine.prefs.sharedPreferences.edit().apply {
        groupImagesMap.forEach { (key, ids) ->
            putString("group_images_${album.id}_$key", ids.joinToString(","))
        }
        apply()
    }

    engine.cachedGroups = allRoomGroups
    engine.state = if (allRoomGroups.isEmpty()) CleanupState.COMPLETED else CleanupState.READY
    emit(1f)
}
