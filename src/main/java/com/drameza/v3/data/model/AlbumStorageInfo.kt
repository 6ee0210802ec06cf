package com.drameza.v3.data.model

/** Storage used by one album, in bytes. */
data class AlbumStorageInfo(
    val storageSize: Long,
)
