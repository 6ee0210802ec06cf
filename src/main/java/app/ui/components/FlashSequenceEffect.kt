package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 200ms 후 첫 상태를, 다시 300ms 후 나머지 두 상태를 켠다 */
private suspend fun FlashSequenceEffect(
    pulseFloatState: MutableState<Boolean>,
    dimDropState: MutableState<Boolean>,
    showDeletedBadgeState: MutableState<Boolean>
) {
    // The pulse turns on at 200ms. The dim and badge states turn on together at 500ms.
    delay(200)
    pulseFloatState.value = true
    delay(300)
    dimDropState.value = true
    showDeletedBadgeState.value = true
}
