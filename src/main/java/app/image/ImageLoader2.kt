package app.image

import androidx.compose.runtime.MutableFloatState
import app.settings.SettingsStore

/**
 * The lab's tag switch speed setter (kind 4): the state gets the new value at once and the
 * stored value is kept within the slider's 0.5..2.0.
 */
class ImageLoader2(
    private val kind: Int,
    private val settings: SettingsStore,
    private val speed: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        speed.floatValue = value
        settings.prefs.edit().putFloat("tag_switch_speed", value.coerceIn(0.5f, 2.0f)).apply()
    }
}
