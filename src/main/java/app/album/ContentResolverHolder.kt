package app.album

import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 永久删除图片：通过系统删除请求（[MediaDeleteRequest]），需要时由调用方弹出系统确认框。
 * TabulaApp creates it as ImageDeleter; the screens hold it under this name.
 */
class ContentResolverHolder(
    context: Context,
) {
    /**
     * Read once at construction; every caller shares this resolver instance.
     */
    @JvmField
    val resolver: ContentResolver = context.contentResolver

    fun deleteUris(uris: List<Uri>): DeleteResult = MediaDeleteRequest(uris, this).execute()

    /** True when the images are gone: deleted at once, or the user confirmed the system dialog. */
    suspend fun deleteImages(
        images: List<ImageFile>,
        onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    ): Boolean {
        val result = withContext(Dispatchers.IO) { deleteUris(images.map { it.uri }) }
        return when (result) {
            is NeedsPermission -> withContext(Dispatchers.Main) {
                suspendCancellableCoroutine { cont ->
                    onRequestDeletePermission(result.intentSender) { granted -> if (cont.isActive) cont.resume(granted) }
                }
            }
            is ErrorResult -> false
            else -> true
        }
    }
}

typealias ImageOperations = ContentResolverHolder
typealias ResolverHolder = ContentResolverHolder
typealias ImageDeleter = ContentResolverHolder
