/*
 * Ends a card press-down. The prepared thumbnail is published only if the drag state is still
 * DOWN, the touched album is this card and the coroutine is still active; otherwise the bitmap is
 * recycled. Press state is then reset and both markers are cleared on every path.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.HandleCardPressDown(
    albumId: Long,
    currentAnimatronicThumbnail: Ref.ObjectRef<Bitmap?>,
    dragState: MutableState<GestureState?>,
    animatronicTouch: MutableState<Long?>,
    thumbnailBitmap: MutableState<Bitmap?>,
    pressState: MutableState<Boolean>,
    showAnimatronic: MutableState<Any?>
) {
    if (dragState.value == GestureState.DOWN && animatronicTouch.value == albumId) {
        // A cancelled coroutine recycles the bitmap instead of publishing it, so state never
        // receives a bitmap from work that was abandoned.
        if (coroutineContext.isActive) {
            thumbnailBitmap.value = currentAnimatronicThumbnail.element
        } else {
            currentAnimatronicThumbnail.element?.recycle()
        }
    } else {
        currentAnimatronicThumbnail.element?.recycle()
    }

    SwipeStateUtils.reset(pressState)
    animatronicTouch.value = null
    showAnimatronic.value = null
}
