// Stand-in for the device's MediaStore provider (Robolectric has none): authority `media`, image rows on SQLite, files under external storage.
package com.drameza.v3.stubs

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import org.robolectric.Robolectric
import java.io.File
import java.io.FileNotFoundException

/**
 * Image rows of `content://media/<volume>/images/media[/<id>]` in an in-memory SQLite table; each row owns a real
 * file at `<external storage>/<relative_path><display_name>` (moved when RELATIVE_PATH or DISPLAY_NAME changes).
 * Pending rows (IS_PENDING=1) are left out of queries. SIZE, WIDTH and HEIGHT follow the file's bytes.
 * `MediaStore.createDeleteRequest` answers a PendingIntent for an activity intent naming the uris; a test approves
 * it with [approveDeleteRequest].
 */
class MediaStoreStandIn : ContentProvider() {

    private lateinit var db: SQLiteDatabase
    private var nextRequest = 0

    override fun onCreate(): Boolean {
        // The table lives in memory, so each installed provider starts empty and its rows end with
        // it, unlike the device's store, which keeps them across runs.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE $TABLE (${Media._ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${Media.DISPLAY_NAME} TEXT, " +
                "${Media.RELATIVE_PATH} TEXT, ${Media.BUCKET_DISPLAY_NAME} TEXT, ${Media.BUCKET_ID} INTEGER, " +
                "${Media.MIME_TYPE} TEXT, ${Media.SIZE} INTEGER DEFAULT 0, ${Media.WIDTH} INTEGER DEFAULT 0, " +
                "${Media.HEIGHT} INTEGER DEFAULT 0, ${Media.ORIENTATION} INTEGER DEFAULT 0, ${Media.DATE_ADDED} INTEGER, " +
                "${Media.DATE_MODIFIED} INTEGER, ${Media.IS_PENDING} INTEGER DEFAULT 0, ${Media.DATA} TEXT)"
        )
        return true
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        scanFiles()
        val (where, args) = where(uri, selection, selectionArgs)
        return db.query(TABLE, projection, "${Media.IS_PENDING} = 0" + (where?.let { " AND ($it)" } ?: ""), args, null, null, sortOrder)
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(matcher.match(uri) == IMAGES) { "Unknown URI: $uri" }
        val row = ContentValues(values ?: ContentValues())
        val now = System.currentTimeMillis() / 1000
        if (!row.containsKey(Media.DISPLAY_NAME)) row.put(Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
        if (!row.containsKey(Media.MIME_TYPE)) row.put(Media.MIME_TYPE, mimeType(row.getAsString(Media.DISPLAY_NAME)))
        if (!row.containsKey(Media.DATE_ADDED)) row.put(Media.DATE_ADDED, now)
        if (!row.containsKey(Media.DATE_MODIFIED)) row.put(Media.DATE_MODIFIED, now)
        placeFile(row, null)
        return ContentUris.withAppendedId(uri, db.insertOrThrow(TABLE, null, row))
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        if (values == null || values.isEmpty) return 0
        var count = 0
        for ((id, path, name, data) in rows(uri, selection, selectionArgs)) {
            // An item of another app is skipped and left out of the count, where the real
            // MediaStore throws a SecurityException for it.
            if (id in othersPhotos) continue
            val row = ContentValues(values)
            if (row.containsKey(Media.RELATIVE_PATH) || row.containsKey(Media.DISPLAY_NAME)) {
                if (!row.containsKey(Media.RELATIVE_PATH)) row.put(Media.RELATIVE_PATH, path)
                if (!row.containsKey(Media.DISPLAY_NAME)) row.put(Media.DISPLAY_NAME, name)
                placeFile(row, File(data))
            }
            count += db.update(TABLE, row, "${Media._ID} = ?", arrayOf(id.toString()))
        }
        return count
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var count = 0
        for (row in rows(uri, selection, selectionArgs)) {
            // Other apps' items are likewise kept and not counted, where the device throws a
            // SecurityException.
            if (row.id in othersPhotos) continue
            File(row.data).delete()
            count += db.delete(TABLE, "${Media._ID} = ?", arrayOf(row.id.toString()))
        }
        return count
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        IMAGES -> "vnd.android.cursor.dir/image"
        IMAGE_ID -> column(uri, Media.MIME_TYPE)
        else -> null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val data = column(uri, Media.DATA) ?: throw FileNotFoundException("No item at $uri")
        return ParcelFileDescriptor.open(File(data), ParcelFileDescriptor.parseMode(mode))
    }

    /** `MediaStore.createDeleteRequest` calls here with the uris in a ClipData; the answer is the request's PendingIntent. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Only delete requests are served. Other calls, such as the one
        // MediaStore.createWriteRequest makes, get ContentProvider's default null instead of a
        // result.
        if (method != "create_delete_request") return super.call(method, arg, extras)
        val clip = extras!!.getParcelable("clip_data", ClipData::class.java)!!
        val uris = ArrayList((0 until clip.itemCount).map { clip.getItemAt(it).uri })
        // Sending this PendingIntent starts an activity in the app's own package and deletes
        // nothing, unlike the system confirmation screen the real request opens. Deletion happens
        // only when a test calls approveDeleteRequest.
        val intent = Intent(ACTION_DELETE_REQUEST).setPackage(context!!.packageName).putParcelableArrayListExtra(EXTRA_URIS, uris)
        val pendingIntent = PendingIntent.getActivity(context, nextRequest++, intent, PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", pendingIntent) }
    }

    private data class Row(val id: Long, val path: String, val name: String, val data: String)

    private fun rows(uri: Uri, selection: String?, selectionArgs: Array<String>?): List<Row> {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.query(TABLE, arrayOf(Media._ID, Media.RELATIVE_PATH, Media.DISPLAY_NAME, Media.DATA), where, args, null, null, null).use { c ->
            List(c.count) { c.moveToNext(); Row(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)) }
        }
    }

    /** One column of the item at [uri], pending or not. */
    private fun column(uri: Uri, name: String): String? {
        if (matcher.match(uri) != IMAGE_ID) return null
        return db.query(TABLE, arrayOf(name), "${Media._ID} = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /** The caller's selection, narrowed to the item's id for `.../media/<id>`. */
    private fun where(uri: Uri, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>?> =
        when (matcher.match(uri)) {
            IMAGES -> selection to selectionArgs
            IMAGE_ID -> "${Media._ID} = ?" + (selection?.let { " AND ($it)" } ?: "") to
                arrayOf(uri.lastPathSegment!!) + (selectionArgs ?: emptyArray())
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }

    /** Puts the row's file at its relative path and name (renaming [old] there, or creating it) and fills the derived columns. */
    private fun placeFile(row: ContentValues, old: File?) {
        val path = (row.getAsString(Media.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES).trim('/') + "/"
        val dir = File(Environment.getExternalStorageDirectory(), path).apply { mkdirs() }
        val name = row.getAsString(Media.DISPLAY_NAME)
        val base = name.substringBeforeLast('.')
        var file = File(dir, name)
        var n = 1
        // A taken name becomes "name (1).ext", "name (2).ext", … as on a device.
        while (file.exists() && file != old) file = File(dir, "$base (${n++})" + name.removePrefix(base))
        if (old == null) file.createNewFile() else if (file != old && !old.renameTo(file)) throw IllegalStateException("Cannot move $old to $file")
        row.put(Media.RELATIVE_PATH, path)
        row.put(Media.DISPLAY_NAME, file.name)
        row.put(Media.DATA, file.path)
        row.put(Media.BUCKET_DISPLAY_NAME, path.trimEnd('/').substringAfterLast('/'))
        row.put(Media.BUCKET_ID, dir.path.lowercase().hashCode())
    }

    /** As the real store scans a written file: SIZE, WIDTH and HEIGHT from the bytes, for rows whose file has changed size. */
    private fun scanFiles() {
        val changed = db.query(TABLE, arrayOf(Media._ID, Media.DATA, Media.SIZE), null, null, null, null, null).use { c ->
            List(c.count) { c.moveToNext(); Triple(c.getLong(0), File(c.getString(1)), c.getLong(2)) }
        }.filter { (_, file, size) -> file.length() > 0 && file.length() != size }
        for ((id, file, _) in changed) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            val row = ContentValues().apply { put(Media.SIZE, file.length()) }
            // ORIENTATION is never read from the file, so it stays as inserted (0 by default),
            // whereas the device's scanner takes it from the image's EXIF.
            if (bounds.outWidth > 0) row.apply { put(Media.WIDTH, bounds.outWidth); put(Media.HEIGHT, bounds.outHeight) }
            db.update(TABLE, row, "${Media._ID} = ?", arrayOf(id.toString()))
        }
    }

    private fun mimeType(name: String): String =
        name.substringAfterLast('.', "").lowercase().let { if (it == "jpg") "image/jpeg" else "image/$it" }

    companion object {
        const val ACTION_DELETE_REQUEST = "com.drameza.v3.stubs.MEDIA_DELETE_REQUEST"
        const val EXTRA_URIS = "uris"
        private const val TABLE = "images"
        private const val IMAGES = 1
        private const val IMAGE_ID = 2
        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            for (volume in listOf(MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_EXTERNAL_PRIMARY)) {
                // Only image uris of these two volumes match. Video, audio, files or downloads
                // uris, which the real store serves, throw IllegalArgumentException here in query,
                // insert, update and delete.
                addURI(MediaStore.AUTHORITY, "$volume/images/media", IMAGES)
                addURI(MediaStore.AUTHORITY, "$volume/images/media/#", IMAGE_ID)
            }
        }

        /** Registers the stand-in for authority `media` in the running Robolectric test and returns it. */
        @JvmStatic
        fun install(): MediaStoreStandIn {
            othersPhotos.clear()
            return Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        }

        /** Ids of photos another app made: the app can't move or delete them in place, only by a delete request the user allows. */
        val othersPhotos = mutableSetOf<Long>()

        /** The user's "Allow" on a delete request: deletes the items named by [request] (the activity intent it started). */
        @JvmStatic
        fun approveDeleteRequest(context: Context, request: Intent): Int =
            request.getParcelableArrayListExtra(EXTRA_URIS, Uri::class.java)!!.sumOf {
                othersPhotos.remove(ContentUris.parseId(it))
                context.contentResolver.delete(it, null, null)
            }
    }
}
