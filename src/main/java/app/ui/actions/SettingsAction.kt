/*
 * A no-argument action that saves the filter mode held in a Compose state to the settings store.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import app.settings.FilterMode
import app.settings.SettingsStore

/** Kind 6: the deck's card shape in [state] is saved as the card-style setting. */
class SettingsAction(private val kind: Int, private val store: SettingsStore, private val state: MutableState<Any?>) : () -> Unit {
    /**
     * Does nothing when the state holds null or anything other than a FilterMode.
     */
    override fun invoke() {
        (state.value as? FilterMode)?.let { store.setFilterMode(it) }
    }
}
