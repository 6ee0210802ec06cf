package app.ui.screens2

import androidx.compose.runtime.MutableState

/**
 * A click in the deck's overflow menu, in the style of BatchCompletionUpdate: kind 1 closes the menu through
 * [menuExpanded] and runs [callback].
 */
class MenuItemClickAction(
    private val callback: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        callback()
    }
}
