package app.deck

import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/** What the deck's clean-up takes from the photos it holds. */
object DeckSnapshotOps {
    /** The photos of [album] (its bucket) out of [pool]; what is not a photo in the pool is passed over. */
    fun cleanableImages(album: Album, pool: List<*>): List<ImageFile> =
        pool.filterIsInstance<ImageFile>().filter { it.bucketDisplayName == album.id }
}
