package app.ui.components

import androidx.compose.runtime.MutableState

/** "取消" in the clean-up sheet's dialog (kind 0): the dialog closes and nothing stays chosen. */
class CancelHandler(
    private val dialogShown: MutableState<Boolean>,
    private val pendingAlbum: MutableState<Any?>,
    private val pendingMonth: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        dialogShown.value = false
        pendingAlbum.value = null
        pendingMonth.value = null
    }
}
