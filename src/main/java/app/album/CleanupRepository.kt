/*
 * Wraps a ContentResolver for the album folders. It builds a bucket's relative path, reads display
 * names, copies an image into a new MediaStore row under a path, and deletes rows while logging
 * failures. The companion statics forward to the same instance methods.
 */
package app.album

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

/**
 * Moves image files between MediaStore buckets under Pictures/Tabula (the album folders).
 * CreateBucketPlaceholder and MoveImageToBucket do the suspend work through this class.
 */
class CleanupRepository(context: Context) {
    companion object {
        @Volatile
        var instance: CleanupRepository? = null

        @JvmStatic
        fun queryDisplayName(repository: CleanupRepository, uri: Uri): String? = repository.queryDisplayName(uri)

        @JvmStatic
        fun copyImage(repository: CleanupRepository, uri: Uri, relativePath: String, displayName: String): Uri? =
            repository.copyImage(uri, relativePath, displayName)

        @JvmStatic
        fun deleteImage(repository: CleanupRepository, uri: Uri) = repository.deleteImage(uri)
    }

    @JvmField
    val resolver: ContentResolver = context.contentResolver

    /** "Pictures/Tabula/<name>/", with characters not allowed in file names turned into underscores. */
    fun relativePathFor(bucketName: String): String {
        // Example: "a/b:c" becomes "a_b_c", so a name cannot add path levels.
        val safeName = Regex("[\\\\/:*?\"<>|]").replace(bucketName, "_")
        return "${Environment.DIRECTORY_PICTURES}/Tabula/$safeName/"
    }

    fun queryDisplayName(uri: Uri): String? =
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use {
            // Null when no cursor comes back or the row is missing; only the first row is read.
            if (it.moveToFirst()) it.getString(0) else null
        }

    /** Copies the bytes of [uri] into a new image row under [relativePath]; null when any step fails. */
    fun copyImage(uri: Uri, relativePath: String, displayName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            // Keeps the source MIME type and falls back to JPEG when the resolver doesn't know it.
            put(MediaStore.Images.Media.MIME_TYPE, resolver.getType(uri) ?: "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            // IS_PENDING 1 keeps the row hidden from other apps until its bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // If the insert fails, null is returned before any stream is opened.
        val newUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null stream throws through !! and goes to the catch like any other I/O failure.
            resolver.openInputStream(uri)!!.use { input ->
                resolver.openOutputStream(newUri)!!.use { output -> input.copyTo(output) }
            }
            // Clearing IS_PENDING publishes the finished file.
            resolver.update(newUri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            newUri
        } catch (e: Exception) {
            Log.e("SystemAlbumSyncManager", "Copy failed for $uri", e)
            // The half-written row is deleted so that no empty image stays behind.
            resolver.delete(newUri, null, null)
            null
        }
    }

    fun deleteImage(uri: Uri) {
        try {
            // Any exception is logged and swallowed, so the caller cannot tell whether the row was
            // removed.
            resolver.delete(uri, null, null)
        } catch (e: Exception) {
            Log.w("SystemAlbumSyncManager", "Delete failed for $uri: ${e.message}")
        }
    }
}
