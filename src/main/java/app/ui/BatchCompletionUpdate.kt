/*
 * Turns a menu click into opening a dialog.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * A click in the deck's overflow menu that opens one of its dialogs: the menu ([menuExpanded]) closes and
 * [dialogShown] opens; code 3 is the sort order dialog, code 2 the deletion of the photo on show.
 */
class BatchCompletionUpdate(
    private val menuExpanded: MutableState<Boolean>,
    private val dialogShown: MutableState<Boolean>,
    private val code: Int
) : () -> Unit {
    /**
     * Both writes happen in the same click, so the next recomposition sees the menu closed and the
     * dialog open together.
     */
    override fun invoke() {
        menuExpanded.value = false
        dialogShown.value = true
    }
}
