/*
 * Keying rows by id lets a row keep its state when the albums reorder.
 */
package app.ui.keys

import com.drameza.v3.data.model.Album

/** Lazy-list key of an album row: the album's id. */
class KeySelector(private val kind: Int) : (Album) -> Any {
    override fun invoke(album: Album): Any = album.id
}
