/*
 * Loads features for one image into a Compose state. A cached value for the file id and the two
 * flags is used when present; otherwise ImageFeatureExtractor runs on the IO dispatcher and its
 * result is cached and published. With both flags off, the state is cleared.
 */
package app.permissions

import app.album.ImageFeatureExtractor
import android.content.Context
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFeatures
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeatureLoader(
    private val includeColor: Boolean,
    private val includeTexture: Boolean,
    private val file: ImageFile,
    private val context: Context,
    private val state: MutableState<ImageFeatures?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (includeColor || includeTexture) {
            // The lookup key includes both flags, so features computed for a different colour or
            // texture choice are never reused here.
            val key = FeaturesCache.getFeatures(file.id, includeColor, includeTexture)
            val cached = key
            if (cached != null) {
                state.value = cached
            } else {
                // The extractor is the block of withContext, so the decoding work runs on an IO
                // thread while this coroutine suspends.
                val result = withContext(
                    Dispatchers.IO,
                    ImageFeatureExtractor(includeColor, includeTexture, context, file.uri)
                )
                FeaturesCache.putFeatures(file.id, includeColor, includeTexture, result as ImageFeatures)
                state.value = result
            }
        } else {
            // Nothing is requested, so any earlier features are dropped rather than left showing.
            state.value = null
        }
    }
}
