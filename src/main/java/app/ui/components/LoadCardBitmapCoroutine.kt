/*
 * Produces a small card bitmap and hands it, with the UI state holders, to bitmapRecycleEffect on
 * the main thread. It prefers a non-recycled Coil memory-cache entry keyed by the card id and
 * otherwise loads from the card's URI. Any exception along the way runs ClearSelectionContinuation
 * on the main thread with the loading and error states instead.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import coil.Coil
import coil.memory.MemoryCache
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 加载卡牌 Bitmap 的协程实现。
 *
 * 优先使用 Coil 内存缓存中的 Bitmap（缩放到不超过 250px、不小于 50px），
 * 若无则从 URI 加载；结果在主线程交给 [BitmapRecycleEffect]，出错时交给 [ClearSelectionContinuation]。
 *
 * @param card 卡牌数据模型
 * @param context Android 上下文
 */
suspend fun LoadCardBitmapCoroutine(
    card: ImageFile,
    context: Context,
    targetSizePx: Long,
    visibleState: MutableState<Boolean>,
    bitmapState: MutableState<ImageBitmap?>,
    previewBitmapState: MutableState<ImageBitmap?>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>
) {
    try {
        var originalBitmap: Bitmap? = null
        // 先查 Coil 内存缓存
        val previewKey = "card_${card.id}"
        val memoryCache = Coil.imageLoader(context).memoryCache
        originalBitmap = memoryCache?.get(MemoryCache.Key(previewKey))?.bitmap?.takeIf { !it.isRecycled }
        if (originalBitmap != null) {
            val targetWidth = 250f
            val targetHeight = 250f
            val scaleX = targetWidth / originalBitmap!!.width.toFloat()
            val scaleY = targetHeight / originalBitmap!!.height.toFloat()
            // The scale fits the bitmap inside 250 by 250 and never enlarges it. A 1000 by 500
            // bitmap gets scale 0.25 and becomes 250 by 125, while a 40 by 40 bitmap keeps scale 1
            // but is stretched to 50 by 50 by the minimum size.
            val scale = minOf(scaleX, scaleY, 1.0f)
            val scaledWidth = (originalBitmap!!.width * scale).toInt().coerceAtLeast(50)
            val scaledHeight = (originalBitmap!!.height * scale).toInt().coerceAtLeast(50)
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap!!, scaledWidth, scaledHeight, false)
        }
        if (originalBitmap == null) {
            originalBitmap = GenieEffect.loadScaledBitmap(
                context, card.uri, 250, 250
            )
        }
        // Immediate dispatch skips re-posting when the code is already on the main thread. The Ref
        // wrapper passes the bitmap as a mutable reference.
        withContext(Dispatchers.Main.immediate) {
            bitmapRecycleEffect(
                this, targetSizePx, Ref.ObjectRef<Bitmap?>().apply { element = originalBitmap }, visibleState.cast(), bitmapState.cast(), previewBitmapState.cast(), loadingState, errorState.cast()
            )
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main.immediate) {
            ClearSelectionContinuation(loadingState, errorState, null).invokeSuspend(Unit)
        }
    }
}
