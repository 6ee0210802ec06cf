package com.drameza.v3.data.model

/** Storage used by one album (a MediaStore bucket, keyed like [Album.id]): its photo count and bytes. */
data class AlbumStorageInfo(
    val albumId: String,
    val albumName: String,
    val imageCount: Int,
    val storageSize: Long,
)
