package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * "重新整理" in the clean-up sheet's dialog for an album or month that is done: the dialog closes and the chosen one
 * is cleaned up afresh, a month through [onMonth] when [isMonth], else an album through [onAlbum].
 */
class CleanupAction(
    private val isMonth: Boolean,
    private val dialogShown: MutableState<Boolean>,
    private val onAlbum: (Any?) -> Unit,
    private val pendingAlbum: MutableState<Any?>,
    private val onMonth: (Any?) -> Unit,
    private val pendingMonth: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        dialogShown.value = false
        if (isMonth) onMonth(pendingMonth.value) else onAlbum(pendingAlbum.value)
    }
}
