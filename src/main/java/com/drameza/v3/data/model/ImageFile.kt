/*
 * Holds one MediaStore image record and derives its displayed size and aspect ratio from the
 * stored size and the orientation.
 */
package com.drameza.v3.data.model

import android.net.Uri

/**
 * One MediaStore image. dateModified and deletedAt are epoch milliseconds; deletedAt 0 means the
 * image is not in the recycle bin.
 */
data class ImageFile(
    val id: Long,
    val uri: Uri,
    val displayName: String,
    val dateModified: Long,
    val size: Long,
    val width: Int,
    val height: Int,
    val bucketDisplayName: String?,
    val orientation: Int = 0,
    val deletedAt: Long = 0L,
) {
    /** Width as displayed: a 90 or 270 degree orientation swaps the stored width and height. */
    val actualWidth: Int get() = if (orientation == 90 || orientation == 270) height else width

    /**
     * Height after the same swap. For example, a stored 4000 by 3000 image at orientation 90
     * displays as 3000 by 4000.
     */
    val actualHeight: Int get() = if (orientation == 90 || orientation == 270) width else height

    /**
     * False when either side is 0 or negative; aspectRatio then falls back to 0.75 instead of
     * dividing by zero.
     */
    val hasDimensionInfo: Boolean get() = width > 0 && height > 0

    /** Displayed width over height; 3:4 when the size is unknown. */
    val aspectRatio: Float get() = if (hasDimensionInfo) actualWidth.toFloat() / actualHeight else 0.75f
}
