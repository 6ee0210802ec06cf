package app.album

import android.net.Uri

/**
 * Source URIs that still resolve ([uris]) and how many were checked ([totalCount]).
 */
data class AlbumFetchResult(
    val uris: List<Uri>,
    val totalCount: Int,
)
