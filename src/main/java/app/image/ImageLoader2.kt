/*
 * Routes one untyped argument to one of two actions chosen by kind, casting target, state and
 * value to the types that action needs.
 */
package app.image

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.settings.SettingsStore
import com.drameza.v3.MainActivity

/**
 * Kind 3: the deck's remaining count, handed to MainActivity, which starts the fluid-cloud notification with it when
 * it stops (target is the activity's context, state the fluid-cloud switch).
 * Kind 4: the lab's tag switch speed setter: the state gets the new value at once and the stored value is kept within
 * the slider's 0.5..2.0 (target is the SettingsStore, state the speed).
 */
class ImageLoader2(
    private val kind: Int,
    private val target: Any,
    private val state: Any
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 3) {
            // A target that is not the activity ends the call with no effect.
            val activity = target as? MainActivity ?: return
            val remaining = value as Int
            activity.pendingCount = remaining
            // Example: 5 remaining with the switch off gives false, and 0 remaining gives false
            // whatever the switch says.
            activity.batchActive = remaining > 0 && (state as MutableState<Boolean>).value
            return
        }
        (state as MutableFloatState).floatValue = value as Float
        (target as SettingsStore).prefs.edit().putFloat("tag_switch_speed", value.coerceIn(0.5f, 2.0f)).apply()
    }
}
