package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper

/**
 * Copy (kind 0) or move (kind 1) button of the album view's selection bar: records which one was
 * asked for in [copyMode] and opens the album picker ([pickerVisible]).
 */
class ClickHandler2(
    private val context: Context,
    private val copyMode: MutableState<*>,
    private val pickerVisible: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        VibrationHelper.vibrateLight(context, false)
        (copyMode as MutableState<Boolean>).value = kind == 0
        (pickerVisible as MutableState<Boolean>).value = true
    }
}
