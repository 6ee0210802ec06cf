/*
 * Draws one group of settings choices, chosen by kind: 0 gives three theme rows, 1 two sort rows,
 * and any other value two recommendation radio options. Each option compares the current value in
 * mode with one enum constant to decide whether it is shown as selected. Each option also gets a
 * click action kept in the composer's remembered slots, so the same action object is reused across
 * recompositions. Those actions receive settings, onSelect, mode and dialogState, so the shared
 * states are changed from the click handlers, not here.
 */
package app.ui.screens2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.settings.RecommendMode;
import app.settings.SettingsStore;
import app.settings.SortMode;
import app.settings.ThemeMode;
import app.ui.components.SettingsComponents;

public final class SettingsChoiceLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the theme rows, 1 the sort rows, and every other value the recommendation rows; it
     * also fixes which enum type mode must hold.
     */
    public final int kind;
    public final long selectedColor;
    public final long unselectedColor;
    public final SettingsStore settings;
    /**
     * Typed loosely because branches use it differently: cases 0 and 1 cast it to Function1 and
     * the default case to Function0, so a value that does not match kind fails the cast.
     */
    public final kotlin.Function onSelect;
    /**
     * Holds a ThemeMode, SortMode or RecommendMode to match kind; reading a value of another type
     * throws ClassCastException.
     */
    public final MutableState mode;
    public final MutableState dialogState;

    public SettingsChoiceLambda(long selectedColor, long unselectedColor, SettingsStore settings, kotlin.Function onSelect, MutableState mode, MutableState dialogState, int kind) {
        this.kind = kind;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.settings = settings;
        this.onSelect = onSelect;
        this.mode = mode;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                // Theme options: follow system, light, dark
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int intValue = ((Integer) o2).intValue();
                // When the low two bits of the changed word equal 2 and the composer allows
                // skipping, the rows stay as last drawn and nothing below runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end run only while a trace is active and must stay paired on
                    // the same path.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-214864832, intValue, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:575)");
                    }
                    Object valueOf = Boolean.valueOf(((ThemeMode) this.mode.getValue()) == ThemeMode.SYSTEM);
                    SettingsStore settingsStore = this.settings;
                    // The stored action is rebuilt when the settings instance or the callback
                    // differs from the last pass, or when the slot is still empty on first
                    // composition.
                    boolean zChangedInstance = composer.changedInstance(settingsStore);
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.onSelect;
                    boolean zChanged = zChangedInstance | composer.changed(function1);
                    androidx.compose.runtime.Composer.Companion companion = androidx.compose.runtime.Composer.Companion;
                    // Remembered values are read slot by slot in call order, so the three
                    // rememberedValue calls in this branch must keep their order; moving or
                    // conditionally skipping one would hand a row another row's action.
                    Object objRememberedValue = composer.rememberedValue();
                    MutableState mutableState = this.mode;
                    MutableState mutableState2 = this.dialogState;
                    if (zChanged || objRememberedValue == companion.getEmpty()) {
                        // The trailing code is the only difference among the three actions built
                        // here; this branch passes 2, 3 and 4, the sort branch 0 and 1.
                        ThemeOptionAction action = new ThemeOptionAction(settingsStore, function1, mutableState, mutableState2, 2);
                        composer.updateRememberedValue(action);
                        objRememberedValue = action;
                    }
                    // Example: with mode holding ThemeMode.LIGHT this row gets false, the next row
                    // true and the last false, so only the second row shows as selected.
                    SettingCard.optionRow("跟随系统", ((Boolean) valueOf).booleanValue(), this.selectedColor, this.unselectedColor, (kotlin.jvm.functions.Function0) objRememberedValue, composer, 390);
                    Object valueOf2 = Boolean.valueOf(((ThemeMode) this.mode.getValue()) == ThemeMode.LIGHT);
                    boolean zChangedInstance2 = composer.changedInstance(settingsStore);
                    boolean zChanged2 = zChangedInstance2 | composer.changed(function1);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == companion.getEmpty()) {
                        ThemeOptionAction action2 = new ThemeOptionAction(settingsStore, function1, mutableState, mutableState2, 3);
                        composer.updateRememberedValue(action2);
                        objRememberedValue2 = action2;
                    }
                    SettingCard.optionRow("浅色模式", ((Boolean) valueOf2).booleanValue(), this.selectedColor, this.unselectedColor, (kotlin.jvm.functions.Function0) objRememberedValue2, composer, 390);
                    Object valueOf3 = Boolean.valueOf(((ThemeMode) this.mode.getValue()) == ThemeMode.DARK);
                    boolean zChangedInstance3 = composer.changedInstance(settingsStore);
                    boolean zChanged3 = zChangedInstance3 | composer.changed(function1);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == companion.getEmpty()) {
                        ThemeOptionAction action3 = new ThemeOptionAction(settingsStore, function1, mutableState, mutableState2, 4);
                        composer.updateRememberedValue(action3);
                        objRememberedValue3 = action3;
                    }
                    SettingCard.optionRow("深色模式", ((Boolean) valueOf3).booleanValue(), this.selectedColor, this.unselectedColor, (kotlin.jvm.functions.Function0) objRememberedValue3, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Sort options: index, date
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                int intValue2 = ((Integer) o2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1081943767, intValue2, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:608)");
                    }
                    Object valueOf = Boolean.valueOf(((SortMode) this.mode.getValue()) == SortMode.INDEX);
                    SettingsStore settingsStore2 = this.settings;
                    boolean zChangedInstance = composer2.changedInstance(settingsStore2);
                    kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.onSelect;
                    boolean zChanged = zChangedInstance | composer2.changed(function12);
                    androidx.compose.runtime.Composer.Companion companion2 = androidx.compose.runtime.Composer.Companion;
                    Object objRememberedValue = composer2.rememberedValue();
                    MutableState mutableState3 = this.mode;
                    MutableState mutableState4 = this.dialogState;
                    if (zChanged || objRememberedValue == companion2.getEmpty()) {
                        // The sort choices are also built with ThemeOptionAction and are told
                        // apart only by codes 0 and 1.
                        ThemeOptionAction action = new ThemeOptionAction(settingsStore2, function12, mutableState3, mutableState4, 0);
                        composer2.updateRememberedValue(action);
                        objRememberedValue = action;
                    }
                    SettingCard.optionRow("索引 (1/15)", ((Boolean) valueOf).booleanValue(), this.selectedColor, this.unselectedColor, (kotlin.jvm.functions.Function0) objRememberedValue, composer2, 390);
                    Object valueOf2 = Boolean.valueOf(((SortMode) this.mode.getValue()) == SortMode.DATE);
                    boolean zChangedInstance2 = composer2.changedInstance(settingsStore2);
                    boolean zChanged2 = zChangedInstance2 | composer2.changed(function12);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == companion2.getEmpty()) {
                        ThemeOptionAction action2 = new ThemeOptionAction(settingsStore2, function12, mutableState3, mutableState4, 1);
                        composer2.updateRememberedValue(action2);
                        objRememberedValue2 = action2;
                    }
                    SettingCard.optionRow("日期 (Jan 2026)", ((Boolean) valueOf2).booleanValue(), this.selectedColor, this.unselectedColor, (kotlin.jvm.functions.Function0) objRememberedValue2, composer2, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Recommendation options: random walk, similar
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) o;
                int intValue3 = ((Integer) o2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-103595640, intValue3, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:633)");
                    }
                    Object valueOf5 = Boolean.valueOf(((RecommendMode) this.mode.getValue()) == RecommendMode.RANDOM_WALK);
                    SettingsStore settingsStore3 = this.settings;
                    boolean zChangedInstance5 = composer3.changedInstance(settingsStore3);
                    // Unlike the other branches, onSelect is cast to Function0 here and handed to
                    // SortModeSelector.
                    kotlin.jvm.functions.Function0 action5 = (kotlin.jvm.functions.Function0) this.onSelect;
                    boolean zChanged5 = zChangedInstance5 | composer3.changed(action5);
                    androidx.compose.runtime.Composer.Companion companion3 = androidx.compose.runtime.Composer.Companion;
                    Object objRememberedValue5 = composer3.rememberedValue();
                    MutableState mutableState5 = this.mode;
                    MutableState mutableState6 = this.dialogState;
                    if (zChanged5 || objRememberedValue5 == companion3.getEmpty()) {
                        // The recommendation choices are built with SortModeSelector, using codes
                        // 0 and 1 for the two options.
                        SortModeSelector action6 = new SortModeSelector(settingsStore3, action5, mutableState5, mutableState6, 0);
                        composer3.updateRememberedValue(action6);
                        objRememberedValue5 = action6;
                    }
                    // Both colors are read once and shared by the two radio options.
                    long j = this.selectedColor;
                    long j2 = this.unselectedColor;
                    // Argument order differs from optionRow: flags and colors come first, then the
                    // composer, title, description, click action and selected flag last.
                    SettingsComponents.radioOption(3126, j, j2, composer3, "随机漫步", "真正随机抽取，已看过的照片短期内不会再次出现", (kotlin.jvm.functions.Function0) objRememberedValue5, ((Boolean) valueOf5).booleanValue());
                    Object valueOf6 = Boolean.valueOf(((RecommendMode) this.mode.getValue()) == RecommendMode.SIMILAR);
                    boolean zChangedInstance6 = composer3.changedInstance(settingsStore3);
                    boolean zChanged6 = zChangedInstance6 | composer3.changed(action5);
                    Object objRememberedValue6 = composer3.rememberedValue();
                    if (zChanged6 || objRememberedValue6 == companion3.getEmpty()) {
                        SortModeSelector action7 = new SortModeSelector(settingsStore3, action5, mutableState5, mutableState6, 1);
                        composer3.updateRememberedValue(action7);
                        objRememberedValue6 = action7;
                    }
                    SettingsComponents.radioOption(3126, j, j2, composer3, "相似推荐", "优先推荐相似照片，帮助清理连拍和重复照片", (kotlin.jvm.functions.Function0) objRememberedValue6, ((Boolean) valueOf6).booleanValue());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
