package com.drameza.v3.data.model

/**
 * An album: a MediaStore bucket, or a virtual one such as a month ("month_<year>_<month>"). The id
 * is the bucket name.
 */
data class Album(
    val id: String,
    val name: String,
    val coverUri: String? = null,
    val coverImageId: Long? = null,
    val color: Long? = null,
    val textColor: Long? = null,
    val emoji: String? = null,
    val order: Int = Int.MAX_VALUE,
    val createdAt: Long = System.currentTimeMillis(),
    val imageCount: Int = 0,
    val relativePath: String? = null,
    val path: String? = null,
    val mediaStoreBucketId: Long? = null,
    val systemBucket: String? = null,
    val isSystemBucket: Boolean = false,
    val isSyncEnabled: Boolean = true,
    val syncMode: SyncMode = SyncMode.MOVE,
    val isHidden: Boolean = false,
) {
    /** The album's folder: the relative path if known, else the created bucket, else the path. */
    val systemAlbumPath: String? get() = relativePath ?: systemBucket ?: path
}
