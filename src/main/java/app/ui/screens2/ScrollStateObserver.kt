/*
 * Copies the scroll position into scrollPositionState on each change that snapshotFlow emits,
 * suspending until cancelled.
 */
package app.ui.screens2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun ScrollStateObserver(
    scrollState: ScrollState,
    scrollPositionState: MutableState<Int>
) {
    snapshotFlow { scrollState.value }.collect { scrollPos ->
        scrollPositionState.value = scrollPos
    }
}
