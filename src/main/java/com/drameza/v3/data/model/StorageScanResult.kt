package com.drameza.v3.data.model

/**
 * Result of a storage scan; scanTimestamp 0 means no scan has run yet. imageStorageRatio is the
 * photos' share of the device storage; the albums come largest first.
 */
data class StorageScanResult(
    val scanTimestamp: Long = 0L,
    val imageStorageRatio: Float = 0f,
    val albumStorageList: List<AlbumStorageInfo> = emptyList(),
    val totalImageCount: Int = 0,
    val totalImageSize: Long = 0L,
)
