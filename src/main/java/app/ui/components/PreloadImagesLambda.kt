/*
 * Preloads the image at targetIndex and then the one after it, in sequence, through
 * MathUtils.preloadImage with the same active and quality flags.
 */
package app.ui.components

import android.content.Context
import app.preload.MathUtils
import com.drameza.v3.data.model.ImageFile

/**
 * 预加载目标图片及其后一张图片
 */
class PreloadImagesLambda(
    private val context: Context,
    private val images: List<ImageFile>,
    private val targetIndex: Int,
    private val isActive: Boolean,
    private val preloadFullQuality: Boolean
) {
    suspend operator fun invoke() {
        // images[targetIndex] throws if the index is out of range, while the following image is
        // simply skipped when targetIndex is the last index.
        MathUtils.preloadImage(context, images[targetIndex], isActive, preloadFullQuality)
        images.getOrNull(targetIndex + 1)?.let { image ->
            MathUtils.preloadImage(context, image, isActive, preloadFullQuality)
        }
    }
}
