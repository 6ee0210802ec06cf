/*
 * Answers whether an album is excluded from recommendations by reading the manager's current
 * metadata map, which is keyed by album id, without suspending or launching anything.
 */
package app.ui

import app.album.AlbumManager
import app.album.AlbumMetadata
import com.drameza.v3.data.model.Album

/**
 * AlbumFlagLookup implements Function1<Any?, Any>; two behaviors shown (map by Album vs by id).
 */
class AlbumFlagLookup(
    private val viewModel: AlbumManager,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val album = arg as Album

                val id = album.id
                // An id with no entry in the map yields false, so an album that was never given
                // metadata counts as not excluded.
                val metadata = (viewModel.metadataState.value as Map<String, AlbumMetadata>)[id]
                (metadata?.isExcludedFromRecommend) ?: false
            }

            else -> {
                val albumId = arg as String

                val metadata = (viewModel.metadataState.value as Map<String, AlbumMetadata>)[albumId]
                metadata?.isExcludedFromRecommend ?: false
            }
        }
    }
}
