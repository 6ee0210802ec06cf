/*
 * Computes HDR and Live flags for one image as a suspend block. HDR decodes the image and accepts
 * either the header listener's flag or, on Android 14 and later, a gain map. Live asks
 * MotionPhotoParser for a motion-photo result.
 */
package app.album

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import com.drameza.v3.data.model.ImageFeatures
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Works out an image's badge features: HDR from the decoded header's colour space
 * ([HdrHeaderListener]) or an Ultra HDR gain map, and Live from the motion-photo XMP. A feature
 * that is not asked for is reported false without reading anything for it.
 */
class ImageFeatureExtractor(
    private val includeHdr: Boolean,
    private val includeMotion: Boolean,
    private val context: Context,
    private val uri: Uri,
) : suspend (CoroutineScope) -> ImageFeatures {

    override suspend fun invoke(scope: CoroutineScope): ImageFeatures {
        val hdr = includeHdr && isHdr()
        val motion = includeMotion && MotionPhotoParser.parse(context, uri) != null
        return ImageFeatures(hdr, motion)
    }

    /**
     * Any decode failure counts as not HDR.
     */
    private fun isHdr(): Boolean = runCatching {
        // The listener sets this flag while the header is read; the decoded bitmap is used only
        // for the gain map check.
        val flag = Ref.BooleanRef()
        val bitmap = ImageDecoder.decodeBitmap(
            ImageDecoder.createSource(context.contentResolver, uri),
            HdrHeaderListener(flag)
        )
        val gainmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && bitmap.hasGainmap()
        // Recycled at once, since only the flags are kept.
        bitmap.recycle()
        flag.element || gainmap
    }.getOrDefault(false)
}
