package app.album

import android.content.Context
import android.support.v4.media.session.p
import android.util.Log
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun computeImageHash(
    image: ImageFile,
    scorer: p
): Pair<Long, CleanupResult> = try {
    val hash = withContext(Dispatchers.Default) {
        computeHash(scorer.a_2 as Context, image.uri)
    }
    image.id to hash
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.w("SimilarGroupDetector", "Hash compute failed for ${image.id}: ${e.message}")
    image.id to CleanupFailed(e.message ?: "Unknown error")
}
