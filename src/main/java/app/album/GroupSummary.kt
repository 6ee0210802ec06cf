/*
 * One MediaStore bucket plus the values album code derives from it: a name, a cover URI built from
 * the preview id, a relative path and a sort score.
 */
package app.album

import android.content.ContentUris
import android.provider.MediaStore

/**
 * One MediaStore bucket as the scanner counts it: name, image count, first image id and folder name.
 */
data class GroupSummary(
    val bucketId: String,
    val imageCount: Int,
    val previewImageId: Long?,
    val folderName: String,
) {
    /**
     * The name is the bucket id itself.
     */
    val name: String get() = bucketId

    /** The first image of the bucket as a content URI string, or null for an empty bucket. */
    val coverUri: String?
        get() = previewImageId?.let { ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it).toString() }

    /**
     * An empty folder name becomes null.
     */
    val relativePath: String? get() = folderName.ifEmpty { null }

    /** Sort key of ImageSortComparator kinds 5 and 6 (descending). */
    @JvmField
    val score: Int = imageCount
}
