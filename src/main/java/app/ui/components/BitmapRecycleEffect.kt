/*
 * Ends a card's bitmap lifecycle: the decoded bitmap is either kept as the stable image or
 * recycled, and then the apply flag and swipeOffset are cleared.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 回收位图，或在条件满足时保留位图
 */
internal suspend fun bitmapRecycleEffect(scope: CoroutineScope, photoId: Long, displayBitmap: Ref.ObjectRef<Bitmap?>, pressDirection: MutableState<SwipeDirection>, followingCardId: MutableState<Long?>, stableBitmap: MutableState<Bitmap?>, isApplying: MutableState<Boolean>, swipeOffset: MutableState<Bitmap?>) {
    // The bitmap is kept only while a downward press is following this same photo and the scope is
    // still active; any other case frees it.
    if (pressDirection.value == SwipeDirection.DOWN && followingCardId.value == photoId && scope.coroutineContext.isActive) {
        stableBitmap.value = displayBitmap.element
    } else {
        // The call is null-safe, so a card whose bitmap never loaded only gets its state reset.
        displayBitmap.element?.recycle()
    }

    SwipeStateUtils.resetState(isApplying)
    swipeOffset.value = null
}
