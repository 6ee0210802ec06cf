package app.album

/**
 * Stored extras of one album, keyed by album name in the album metadata map.
 */
data class AlbumMetadata @JvmOverloads constructor(
    val name: String,
    val mediaStoreBucketId: Long? = null,
    val color: Long? = null,
    val textColor: Long? = null,
    val order: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val isHidden: Boolean = false,
    val isExcludedFromRecommend: Boolean = false,
    /** The cover the user picked; null shows the album's newest photo. */
    val coverUri: String? = null,
)
