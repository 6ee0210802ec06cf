/*
 * A one-argument callback that ignores its argument and only gives light haptic feedback, so it
 * fits any handler slot that passes one value.
 */
package app.ui

import android.content.Context
import app.permissions.VibrationHelper

/**
 * The light haptic tick of a tap that has no other effect here: kind 0 an album opened from the
 * other-albums list, kind 2 the switch of the liquid-glass theme that is still in development.
 */
class FeedbackActions(
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        VibrationHelper.vibrateLight(context, false)
    }
}
