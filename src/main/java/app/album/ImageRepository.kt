/*
 * Reads image rows from MediaStore's external images table into ImageFile objects. queryAll and
 * queryByBucket switch to Dispatchers.IO and share queryImages with a newest-modified-first sort.
 * loadAllImages narrows queryAll's result by removing any id found in the recycle bin from
 * loadRecycleBin. The companion holds a volatile instance slot that nothing in this class assigns.
 */
package app.album

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片数据仓库
 * 负责从 MediaStore 查询所有图片和指定相册的图片
 */
class ImageRepository(context: Context) : AlbumRepository(context) {
    companion object {
        @Volatile
        var instance: ImageRepository? = null
    }

    internal val contentResolver: ContentResolver = context.contentResolver

    /**
     * Every column listed here is looked up below with getColumnIndexOrThrow, so the two lists
     * must stay in step or the query throws.
     */
    private val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.ORIENTATION
    )

    /**
     * 查询所有图片，按修改时间降序排列
     */
    suspend fun queryAll(): List<ImageFile> = withContext(Dispatchers.IO) {
        queryImages(null, null, SortOrder.DATE_MODIFIED_DESC)
    }

    /**
     * 按相册名称（桶）查询图片
     */
    suspend fun queryByBucket(bucketName: String): List<ImageFile> = withContext(Dispatchers.IO) {
        // The bucket name goes in as a bound argument, so a name containing quotes or operators is
        // matched literally rather than altering the query.
        val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(bucketName)
        queryImages(selection, selectionArgs, SortOrder.DATE_MODIFIED_DESC)
    }

    /**
     * 图库中所有未进回收站的图片
     */
    suspend fun loadAllImages(context: Context): List<ImageFile> {
        // A set makes each recycle-bin lookup constant-time during the filter.
        val binIds = loadRecycleBin().map { it.id }.toSet()
        return queryAll().filter { it.id !in binIds }
    }

    /**
     * 查询图片的核心实现
     */
    private fun queryImages(
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: SortOrder
    ): ArrayList<ImageFile> {
        val images = ArrayList<ImageFile>()
        val sortOrderClause = sortOrder.toSortClause()

        // A null cursor from the resolver leaves the list empty, and use closes the cursor even if
        // reading a row throws.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrderClause
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
            val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Each image's content Uri is the collection Uri with the row id appended.
                val contentUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                // displayName falls back to "unknown" when null, while bucketDisplayName is passed
                // through exactly as read.
                images.add(
                    ImageFile(
                        id = id,
                        uri = contentUri,
                        displayName = cursor.getString(displayNameColumn) ?: "unknown",
                        dateModified = cursor.getLong(dateModifiedColumn) * 1000, // 秒转毫秒
                        size = cursor.getLong(sizeColumn),
                        width = cursor.getInt(widthColumn),
                        height = cursor.getInt(heightColumn),
                        bucketDisplayName = cursor.getString(bucketNameColumn),
                        orientation = cursor.getInt(orientationColumn)
                    )
                )
            }
        }

        return images
    }

}
