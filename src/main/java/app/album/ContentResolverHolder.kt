package app.album

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

class ContentResolverHolder(
    context: Context,
) {
    /**
     * Read once at construction; every caller shares this resolver instance.
     */
    @JvmField
    val resolver: ContentResolver = context.contentResolver

    fun deleteUris(uris: List<Uri>): DeleteResult = MediaDeleteRequest(uris, this).execute()
}

typealias ImageOperations = ContentResolverHolder
typealias ResolverHolder = ContentResolverHolder
