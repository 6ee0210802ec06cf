/*
 * Queries MediaStore for every external image, newest modification first, and builds an ImageFile
 * for each row. Each image goes into the full list, and also into the cleanable list unless its
 * relative path lies under "Pictures/Tabula/". Rows with a bucket name are tallied per bucket, and
 * each tally becomes a GroupSummary. scanImages returns the whole LoadResult and loadGroups keeps
 * only its bucket list. Both run a fresh query on each call.
 */
package app.album

import android.content.ContentUris
import android.provider.MediaStore
import com.drameza.v3.data.model.ImageFile

internal suspend fun ImageSource.scanMediaStore(): LoadResult {
        val allImages = ArrayList<ImageFile>()
        val cleanableImages = ArrayList<ImageFile>()
        // The map goes from bucket name to the ids seen in that bucket and the folder name taken
        // from the first such row.
        val systemCounts = mutableMapOf<String, Pair<MutableList<Long>, String>>()

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.RELATIVE_PATH,
        )
        // If the resolver returns no cursor, the result holds three empty lists.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            SortOrder.DATE_MODIFIED_DESC.toSql(),
        )?.use { cursor ->
            val idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateModifiedCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val widthCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
            val heightCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
            val bucketIdCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val orientationCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)
            // This lookup returns -1 instead of throwing when the column is absent. The path is
            // then "" and every image counts as cleanable.
            val relativePathCol = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idCol)
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                // The bucket name may be null; such images stay in both image lists but are left
                // out of the bucket tally.
                val bucketName = cursor.getString(bucketIdCol)
                val relativePath = if (relativePathCol >= 0) cursor.getString(relativePathCol) ?: "" else ""
                val image = ImageFile(
                    id = id,
                    uri = uri,
                    displayName = cursor.getString(nameCol) ?: "unknown",
                    dateModified = cursor.getLong(dateModifiedCol) * 1000,
                    size = cursor.getLong(sizeCol),
                    width = cursor.getInt(widthCol),
                    height = cursor.getInt(heightCol),
                    bucketDisplayName = bucketName,
                    orientation = cursor.getInt(orientationCol),
                )
                allImages.add(image)
                // The prefix test ignores case, so "pictures/tabula/x/" is also excluded from the
                // cleanable list.
                if (!relativePath.startsWith("Pictures/Tabula/", ignoreCase = true)) {
                    cleanableImages.add(image)
                }
                if (bucketName != null) {
                    // The folder name is the last path segment, e.g. "DCIM/Camera/" gives
                    // "Camera". Ids are added in query order, so a bucket's first id is its most
                    // recently modified image.
                    systemCounts.getOrPut(bucketName) { mutableListOf<Long>() to relativePath.trimEnd('/').substringAfterLast('/') }.first.add(id)
                }
            }
        }

        // The count is the number of ids collected for the bucket, and the preview is the first of
        // them.
        val systemGroups = systemCounts.map { (name, entry) ->
            GroupSummary(
                bucketId = name,
                imageCount = entry.first.size,
                previewImageId = entry.first.firstOrNull(),
                folderName = entry.second,
            )
        }.sortedWith(
            ImageSortComparator(6),
        )

        return LoadResult(allImages, cleanableImages, systemGroups)
    }

/**
 * The alias lets scanMediaStore be declared as an extension usable on any ImageRepository.
 */
typealias ImageSource = ImageRepository

/** 扫描 MediaStore：全部图片、Tabula 之外的图片和系统 bucket 列表 */
suspend fun scanImages(imageRepository: ImageRepository): LoadResult = imageRepository.scanMediaStore()

/** The system buckets of one scan. */
internal suspend fun loadGroups(imageRepository: ImageRepository): List<GroupSummary> =
    imageRepository.scanMediaStore().systemBuckets.filterIsInstance<GroupSummary>()
