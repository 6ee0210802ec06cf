/*
 * Resolves album covers as URIs: a stored cover URI string wins, else a cover image id becomes a
 * MediaStore images content URI, else the cover is null. One provider is shared across the
 * process.
 */
package app.album

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.drameza.v3.data.model.Album

/** The image that stands for an album in lists; null when the album has none. */
data class AlbumCover(val albumId: String, val uri: Uri?)

/** Picks each album's cover: its own cover uri, else its cover image by id. */
class AlbumCoverProvider private constructor() {

    /**
     * Example: with coverUri null and coverImageId 42, the result is the external images URI with
     * 42 appended.
     */
    fun getCover(album: Album): AlbumCover = AlbumCover(
        albumId = album.id,
        uri = album.coverUri?.let(Uri::parse)
            ?: album.coverImageId?.let { ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it) },
    )

    companion object {
        @Volatile
        private var instance: AlbumCoverProvider? = null

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): AlbumCoverProvider =
            instance ?: synchronized(this) { instance ?: AlbumCoverProvider().also { instance = it } }
    }
}
