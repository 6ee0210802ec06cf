/*
 * Applies a settings change chosen by caseIndex. It writes the new value into the given state and,
 * for every index except 0, also saves it through SettingsStore. Boolean switches go straight to
 * prefs under a fixed key or through setFirstToggle and setSecondToggle. Enum choices use the
 * store's typed setters, or a string key in the case of ItemStyle. In each branch the state is set
 * before the save call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.ItemStyle
import app.settings.RecommendMode
import app.settings.SettingsStore
import app.settings.SortMode

class SettingsToggleHandler(
    val store: SettingsStore,
    val state: MutableState<*>,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * The casts of state to a MutableState type are unchecked, so a wrong state type is not caught
     * here. Only the casts of arg are checked, and a wrong argument throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            // Index 0 only updates the state and saves nothing.
            0 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return
            }
            1 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                // Indices 1 and 11 both write fluid_cloud_enabled. The same pairing holds for 3
                // and 14, 4 and 16, and 10 and 19, so changing one of a pair means checking the
                // other.
                store.prefs.edit().putBoolean("fluid_cloud_enabled", arg as Boolean).apply()
                return
            }
            2 -> {
                (state as MutableState<ItemStyle>).value = arg as ItemStyle
                // The enum is saved by its constant name, so the stored text follows ItemStyle's
                // constant names.
                store.prefs.edit().putString("tag_selection_mode", (arg as ItemStyle).name).apply()
                return
            }
            3 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("play_motion_sound", arg as Boolean).apply()
                return
            }
            4 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("swipe_haptics_enabled", arg as Boolean).apply()
                return
            }
            5 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("delete_confirm", arg as Boolean).apply()
                return
            }
            6 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                // Indices 6, 12 and 17 all go to setFirstToggle, and 7, 13 and 18 all go to
                // setSecondToggle.
                store.setFirstToggle(arg as Boolean)
                return
            }
            7 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.setSecondToggle(arg as Boolean)
                return
            }
            8 -> {
                (state as MutableState<FilterMode>).value = arg as FilterMode
                // Indices 8 and 21 both set the filter mode, and 9 and 22 both set the button
                // style.
                store.setFilterMode(arg as FilterMode)
                return
            }
            9 -> {
                (state as MutableState<ButtonStyle>).value = arg as ButtonStyle
                store.setButtonStyle(arg as ButtonStyle)
                return
            }
            10 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("quick_action_enabled", arg as Boolean).apply()
                return
            }
            11 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("fluid_cloud_enabled", arg as Boolean).apply()
                return
            }
            12 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.setFirstToggle(arg as Boolean)
                return
            }
            13 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.setSecondToggle(arg as Boolean)
                return
            }
            14 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("play_motion_sound", arg as Boolean).apply()
                return
            }
            15 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                // haptic_enabled is written only by index 15.
                store.prefs.edit().putBoolean("haptic_enabled", arg as Boolean).apply()
                return
            }
            16 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("swipe_haptics_enabled", arg as Boolean).apply()
                return
            }
            17 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.setFirstToggle(arg as Boolean)
                return
            }
            18 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.setSecondToggle(arg as Boolean)
                return
            }
            19 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                store.prefs.edit().putBoolean("quick_action_enabled", arg as Boolean).apply()
                return
            }
            20 -> {
                (state as MutableState<SortMode>).value = arg as SortMode
                // Index 20 is the only one that saves a sort mode.
                store.setSortMode(arg as SortMode)
                return
            }
            21 -> {
                (state as MutableState<FilterMode>).value = arg as FilterMode
                store.setFilterMode(arg as FilterMode)
                return
            }
            22 -> {
                (state as MutableState<ButtonStyle>).value = arg as ButtonStyle
                store.setButtonStyle(arg as ButtonStyle)
                return
            }
            else -> {
                (state as MutableState<RecommendMode>).value = arg as RecommendMode
                // Every index above 22, and any negative one, lands here and expects a
                // RecommendMode.
                store.setRecommendMode(arg as RecommendMode)
                return
            }
        }
    }
}
