/*
 * Preloads the current image and the next two on the IO dispatcher, but only while active or
 * dragging.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.preload.MathUtils
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prefetchImagesEffect(isActive: Boolean, isDragging: Boolean, currentItem: MutableState<PageIndex>, images: List<ImageFile>, context: Context) {
    // Prefetch only while active or dragging
    if (!isActive && !isDragging) return
    
    val idx = currentItem.value.index
    withContext(Dispatchers.IO) {
        // Load current, next, next+1
        listOf(idx, idx + 1, idx + 2).forEach { i ->
            if (i in images.indices) MathUtils.preloadImage(context, images[i], isActive, isDragging)
        }
    }
}
