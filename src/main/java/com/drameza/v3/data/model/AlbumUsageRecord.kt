package com.drameza.v3.data.model

/** One use of an album (an image archived into it) at timestamp, epoch milliseconds. */
data class AlbumUsageRecord(
    val albumId: String,
    val timestamp: Long,
)
