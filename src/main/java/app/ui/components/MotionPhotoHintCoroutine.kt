/*
 * Decides which motion-photo hint to show. When the feature is disabled, it clears both hint flags
 * at once. Otherwise it waits 80 ms, then sets hintShown if info exists, or else hintFlag if
 * showHintFlag is true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.delay

suspend fun MotionPhotoHintCoroutine(
    info: MotionPhotoInfo?,
    showHintFlag: Boolean,
    enabledState: MutableState<Boolean>,
    hintFlagState: MutableState<Boolean>,
    hintShownState: MutableState<Boolean>
) {
    if (!enabledState.value) {
        hintFlagState.value = false
        hintShownState.value = false
        return
    }
    delay(80L)
    // Checks enabledState again because it may have turned off during the delay. In that case no
    // flag is set.
    if (!enabledState.value) {
        return
    }
    if (info != null) {
        hintShownState.value = true
    } else if (showHintFlag) {
        hintFlagState.value = true
    }
}
