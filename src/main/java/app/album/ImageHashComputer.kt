package app.album

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** Hash of one image, from [cacheHolder]'s store when it has one. */
internal class ImageHashComputer(
    private val image: ImageFile,
    private val cacheHolder: SimilarGroupDetector,
) {
    suspend fun compute(): CleanupResult = computeImageHash(image, cacheHolder).second
}

suspend fun computeImageHash(
    image: ImageFile,
    scorer: SimilarGroupDetector
): Pair<Long, CleanupResult> = try {
    val hash = scorer.cachedHash(image.id) ?: withContext(Dispatchers.Default) {
        computeHash(scorer.a_2, image.uri)
    }
    image.id to hash
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.w("SimilarGroupDetector", "Hash compute failed for ${image.id}: ${e.message}")
    image.id to CleanupFailed(e.message ?: "Unknown error")
}

/**
 * 64-bit difference hash: the image, decoded at 1/4 size ([SampledHeaderListener]), is scaled to
 * 9×8 grey values; bit y*8+x is set when pixel (x, y) is brighter than its right neighbour. Near
 * duplicates differ in few bits (Hamming distance, `(a xor b).countOneBits()`). An image that
 * can't be decoded throws.
 */
internal fun computeHash(context: Context, uri: Uri): CleanupResult {
    val source = ImageDecoder.createSource(context.contentResolver, uri)
    val decoded = ImageDecoder.decodeBitmap(source, SampledHeaderListener())
    val small = Bitmap.createScaledBitmap(decoded, 9, 8, true)
    var hash = 0L
    for (y in 0 until 8) {
        for (x in 0 until 8) {
            if (luma(small.getPixel(x, y)) > luma(small.getPixel(x + 1, y))) hash = hash or (1L shl (y * 8 + x))
        }
    }
    if (small !== decoded) small.recycle()
    decoded.recycle()
    return HashFound(hash)
}

private fun luma(color: Int): Int =
    (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
