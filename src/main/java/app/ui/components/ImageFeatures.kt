/*
 * Gives a composable the HDR and motion features of an image. It starts from the cached value
 * right away, and the state it returns is handed to a background loader.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.permissions.FeatureLoader
import app.permissions.FeaturesCache
import com.drameza.v3.data.model.ImageFeatures
import com.drameza.v3.data.model.ImageFile

/**
 * The HDR / Live features of [file] for its badges, null while they load or when neither badge is
 * on. Cached per image and setting pair (FeaturesCache).
 */
@Composable
fun rememberImageFeatures(file: ImageFile, showHdr: Boolean, showMotion: Boolean): ImageFeatures? {
    val context = LocalContext.current
    // Keyed on the id and both flags, so a new image or setting starts from the cache entry for
    // that combination rather than from old features.
    val state = remember(file.id, showHdr, showMotion) {
        mutableStateOf(FeaturesCache.getFeatures(file.id, showHdr, showMotion))
    }
    LaunchedEffect(file.id, showHdr, showMotion) {
        // The loader is handed the state. The effect is cancelled and restarted whenever the id or
        // either flag changes.
        FeatureLoader(showHdr, showMotion, file, context, state).invoke(this)
    }
    return state.value
}
