/*
 * Waits 500 ms, then sets the shared visibility state to true; if the coroutine is cancelled
 * during the wait, the state is left unchanged.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateSetter(
    private val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        visibleState.value = true
    }
}
