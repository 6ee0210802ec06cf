package app.ui.screens2

import androidx.compose.runtime.MutableState

/** One option of the batch-size dialog: reports [value] and closes the dialog. */
class CountOptionAction(
    private val value: Int,
    private val dialogState: MutableState<Any?>,
    private val onSelect: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(value)
        dialogState.value = false
    }
}
