/*
 * Click action that applies one fixed sort or theme choice. It writes the choice to local UI
 * state, stores it in the settings, reports it through a callback and then collapses the expanded
 * state. Options 0 and 1 are sort modes and 2 to 4 are theme modes, chosen by the int given at
 * construction.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.settings.SettingsStore;
import app.settings.SortMode;
import app.settings.ThemeMode;

public final class ThemeOptionAction implements kotlin.jvm.functions.Function0 {
    public final int option;
    public final SettingsStore prefs;
    public final kotlin.jvm.functions.Function1 onChanged;
    public final MutableState selected;
    public final MutableState expanded;

    /**
     * option is the last parameter. The store, callback and both states are captured references
     * used on every click.
     */
    public ThemeOptionAction(SettingsStore settingsStore, kotlin.jvm.functions.Function1 function1, MutableState mutableState, MutableState mutableState2, int option) {
        this.option = option;
        this.prefs = settingsStore;
        this.onChanged = function1;
        this.selected = mutableState;
        this.expanded = mutableState2;
    }

    @Override
    public Object invoke() {
        // Every branch keeps the same order: selected state, then the settings store, then
        // onChanged, then expanded set to false. The collapse therefore happens only after the
        // callback returns.
        switch (this.option) {
            case 0: {
                SortMode sortMode = SortMode.INDEX;
                this.selected.setValue(sortMode);
                this.prefs.setSortMode(sortMode);
                this.onChanged.invoke(sortMode);
                this.expanded.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            // Option 1 picks DATE sorting, where option 0 picks INDEX.
            case 1: {
                SortMode sortMode = SortMode.DATE;
                this.selected.setValue(sortMode);
                this.prefs.setSortMode(sortMode);
                this.onChanged.invoke(sortMode);
                this.expanded.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ThemeMode themeMode = ThemeMode.SYSTEM;
                this.selected.setValue(themeMode);
                this.prefs.setThemeMode(themeMode);
                this.onChanged.invoke(themeMode);
                this.expanded.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            // Option 3 gives LIGHT: selected becomes LIGHT and setThemeMode(LIGHT) is called.
            case 3: {
                ThemeMode themeMode = ThemeMode.LIGHT;
                this.selected.setValue(themeMode);
                this.prefs.setThemeMode(themeMode);
                this.onChanged.invoke(themeMode);
                this.expanded.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            // Any other option, such as 4, 9 or -1, selects DARK.
            default: {
                ThemeMode themeMode = ThemeMode.DARK;
                this.selected.setValue(themeMode);
                this.prefs.setThemeMode(themeMode);
                this.onChanged.invoke(themeMode);
                this.expanded.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
