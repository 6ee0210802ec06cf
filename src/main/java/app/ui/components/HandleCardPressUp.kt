/*
 * Ends a card press-up, mirroring the press-down handler but keyed on the UP state. A matching,
 * still-active call publishes the thumbnail; any other case recycles it. On every path it then
 * hides the effect and clears the touch and animatronic markers.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.HandleCardPressUp(
    albumId: Long,
    currentAnimatronicThumbnail: Ref.ObjectRef<Bitmap?>,
    dragState: MutableState<GestureState?>,
    animatronicTouch: MutableState<Long?>,
    thumbnailBitmap: MutableState<Bitmap?>,
    showEffect: MutableState<Boolean>,
    showAnimatronic: MutableState<Any?>
) {
    if (dragState.value == GestureState.UP && animatronicTouch.value == albumId) {
        if (coroutineContext.isActive) {
            thumbnailBitmap.value = currentAnimatronicThumbnail.element
        } else {
            currentAnimatronicThumbnail.element?.recycle()
        }
    } else {
        currentAnimatronicThumbnail.element?.recycle()
    }

    showEffect.value = false
    animatronicTouch.value = null
    showAnimatronic.value = null
}
