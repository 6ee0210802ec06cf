package app.album

import android.content.ContentResolver
import android.content.Context

class ContentResolverHolder(
    context: Context,
) {
    /**
     * Read once at construction; every caller shares this resolver instance.
     */
    val resolver: ContentResolver = context.contentResolver
}
