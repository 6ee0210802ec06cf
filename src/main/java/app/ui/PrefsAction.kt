/*
 * Picks its work by kind: 0 increments the stored review count, while 1 and every other kind
 * return new state that is true until the disclaimer or onboarding is marked done.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import app.settings.SettingsStore

class PrefsAction(val preferences: SettingsStore, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A missing count reads as 0, so the first call stores 1.
                val current = preferences.prefs.getLong("total_reviewed", 0L)
                preferences.prefs.edit().putLong("total_reviewed", current + 1L).apply()
            }
            1 -> return mutableStateOf(!preferences.prefs.getBoolean("has_acknowledged_disclaimer", false))
            else -> return mutableStateOf(!preferences.prefs.getBoolean("has_completed_onboarding", false))
        }
        return Unit
    }
}
