/*
 * Preloads the image held in the state through MathUtils.preloadImage, passing both flags on
 * unchanged.
 */
package app.ui.components

import com.drameza.v3.data.model.ImageFile

/**
 * 对状态中的图像文件执行处理。
 */
internal suspend fun imageFileProcessor(context: android.content.Context, preserveAspectRatio: Boolean, captureEntireImage: Boolean, imageFileState: androidx.compose.runtime.MutableState<ImageFile?>) {
    // The !! throws NullPointerException when the state is empty.
    val imageFile = imageFileState.value!!
    app.preload.MathUtils.preloadImage(context, imageFile, preserveAspectRatio, captureEntireImage)
}
