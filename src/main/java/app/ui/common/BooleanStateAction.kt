/*
 * Adapts a Boolean MutableState into a (Boolean) -> Unit change handler.
 */
package app.ui.common

import androidx.compose.runtime.MutableState

/** A switch's change handler: writes the new value into [state]; [kind] tells the switches apart. */
class BooleanStateAction(private val state: MutableState<Boolean>, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Writing the state recomposes everything that reads it.
        state.value = checked
    }
}
