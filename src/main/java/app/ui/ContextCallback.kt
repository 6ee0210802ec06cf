/*
 * A no-argument callback that gives a medium vibration and then shows a short toast with fixed
 * text on the given context.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.permissions.VibrationHelper

/** Feedback of the tag management screen; kind 0 confirms that the tag order was reset. */
class ContextCallback(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        VibrationHelper.vibrateMedium(context)
        Toast.makeText(context, "已恢复默认排序", Toast.LENGTH_SHORT).show()
    }
}
