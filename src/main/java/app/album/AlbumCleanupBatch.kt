package app.album

import com.drameza.v3.data.model.ImageFile

/**
 * One cleanup batch: the images of its groups, the group keys, and the start offset of each group
 * in [images] (groups of 3 and 2 images give [0, 3]).
 */
data class AlbumCleanupBatch(
    val images: List<ImageFile>,
    val groupIds: List<String>,
    val groupBoundaries: List<Int>,
)
