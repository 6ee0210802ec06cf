/*
 * Advances a shared index every 66 ms, wrapping at the list end, until the coroutine is cancelled;
 * a disabled flag skips it.
 */
package app.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun IndexCycleCoroutine(
    items: List<*>,
    enabled: MutableState<Boolean>,
    index: MutableIntState,
) { if (!enabled.value) return
        delay(66)
        do {
            // The modulo wraps the index, so size 3 gives 1, 2, 0, 1; items must be non-empty.
            index.intValue = (index.intValue + 1) % items.size
            delay(66)
        } while (true)
}
