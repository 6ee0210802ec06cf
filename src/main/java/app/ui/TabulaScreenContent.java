package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.ui.screens2.SettingCard;

import app.theme.AppColors;
import app.theme.DarkThemeLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.SettingsStore;

/**
 * Composable body of the general settings screen. It reads current preference values and passes
 * remembered change callbacks into generalSettingsScreen.
 */
public final class TabulaScreenContent implements Function2 {
    public final SettingsStore settingsStore;
    public final MutableIntState intPreference;
    public final MutableState flagState;
    public final MutableState altFlagState;
    public final MutableState filterModeState;
    public final MutableState buttonStyleState;
    public final MutableState toggleState;
    public final MutableFloatState primaryFloat;
    public final MutableFloatState secondaryFloat;
    public final MutableState navigationState;

    public TabulaScreenContent(SettingsStore settingsStore, MutableIntState intPreference, MutableState flagState, MutableState altFlagState, MutableState filterModeState, MutableState buttonStyleState, MutableState toggleState, MutableFloatState primaryFloat, MutableFloatState secondaryFloat, MutableState navigationState) {
        this.settingsStore = settingsStore;
        this.intPreference = intPreference;
        this.flagState = flagState;
        this.altFlagState = altFlagState;
        this.filterModeState = filterModeState;
        this.buttonStyleState = buttonStyleState;
        this.toggleState = toggleState;
        this.primaryFloat = primaryFloat;
        this.secondaryFloat = secondaryFloat;
        this.navigationState = navigationState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Skip the body when no input changed and the composer permits skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1397045250, changed, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:1055)");
            }
            boolean darkTheme = ((Boolean) composer.consume(DarkThemeLocal.LocalDarkTheme)).booleanValue();
            // Same palette values as AppContent's settings branch; change both together.
            long backgroundColor = darkTheme ? Color.Companion.getBlack_0d7_KjU() : ColorKt.Color(4294111991L);
            long surfaceColor = darkTheme ? ColorKt.Color(4280032286L) : Color.Companion.getWhite_0d7_KjU();
            long contentColor = darkTheme ? Color.Companion.getWhite_0d7_KjU() : Color.Companion.getBlack_0d7_KjU();
            long mutedColor = ColorKt.Color(4287532691L);
            long accentColor = AppColors.getAccent();
            int intValue = this.intPreference.getIntValue();
            SettingsStore settingsStore = this.settingsStore;
            // Each remembered callback makes its own changedInstance call. These calls occupy
            // composer slots in order, so adding, removing or reordering them changes which stored
            // value each one compares against.
            boolean storeChangedForInt = composer.changedInstance(settingsStore);
            Object intSetter = composer.rememberedValue();
            if (storeChangedForInt || intSetter == Composer.Companion.getEmpty()) {
                // Rebuilt only when the SettingsStore instance changes. The int state it writes is
                // captured at creation.
                intSetter = new PrefIntSetter(settingsStore, this.intPreference, 2);
                composer.updateRememberedValue(intSetter);
            }
            Function1 onIntChange = (Function1) intSetter;
            // The two flags are read through separate helpers rather than a direct cast.
            boolean flag = MainScreensKt.readBooleanState(this.flagState);
            boolean altFlag = MainScreensKt.readBooleanStateAlt(this.altFlagState);
            FilterMode filterMode = (FilterMode) this.filterModeState.getValue();
            ButtonStyle buttonStyle = (ButtonStyle) this.buttonStyleState.getValue();
            boolean storeChangedForFlag = composer.changedInstance(settingsStore);
            Object flagToggle = composer.rememberedValue();
            if (storeChangedForFlag || flagToggle == Composer.Companion.getEmpty()) {
                // The handler's kind selects which setting it writes: 6 for the flag, 7 for the
                // alt flag, 8 for the filter mode, 9 for the button style, 10 for the toggle.
                flagToggle = new SettingsToggleHandler(settingsStore, this.flagState, 6);
                composer.updateRememberedValue(flagToggle);
            }
            Function1 onFlagChange = (Function1) flagToggle;
            boolean storeChangedForAltFlag = composer.changedInstance(settingsStore);
            Object altFlagToggle = composer.rememberedValue();
            if (storeChangedForAltFlag || altFlagToggle == Composer.Companion.getEmpty()) {
                altFlagToggle = new SettingsToggleHandler(settingsStore, this.altFlagState, 7);
                composer.updateRememberedValue(altFlagToggle);
            }
            Function1 onAltFlagChange = (Function1) altFlagToggle;
            boolean storeChangedForFilter = composer.changedInstance(settingsStore);
            Object filterModeToggle = composer.rememberedValue();
            if (storeChangedForFilter || filterModeToggle == Composer.Companion.getEmpty()) {
                filterModeToggle = new SettingsToggleHandler(settingsStore, this.filterModeState, 8);
                composer.updateRememberedValue(filterModeToggle);
            }
            Function1 onFilterModeChange = (Function1) filterModeToggle;
            boolean storeChangedForStyle = composer.changedInstance(settingsStore);
            Object buttonStyleToggle = composer.rememberedValue();
            if (storeChangedForStyle || buttonStyleToggle == Composer.Companion.getEmpty()) {
                buttonStyleToggle = new SettingsToggleHandler(settingsStore, this.buttonStyleState, 9);
                composer.updateRememberedValue(buttonStyleToggle);
            }
            Function1 onButtonStyleChange = (Function1) buttonStyleToggle;
            boolean toggleValue = ((Boolean) this.toggleState.getValue()).booleanValue();
            boolean storeChangedForToggle = composer.changedInstance(settingsStore);
            Object toggleHandler = composer.rememberedValue();
            if (storeChangedForToggle || toggleHandler == Composer.Companion.getEmpty()) {
                toggleHandler = new SettingsToggleHandler(settingsStore, this.toggleState, 10);
                composer.updateRememberedValue(toggleHandler);
            }
            Function1 onToggleChange = (Function1) toggleHandler;
            boolean storeChangedForFloats = composer.changedInstance(settingsStore);
            Object floatCallback = composer.rememberedValue();
            if (storeChangedForFloats || floatCallback == Composer.Companion.getEmpty()) {
                // One callback takes both float states, so the two values are handled together.
                floatCallback = new UiCallback2(settingsStore, this.primaryFloat, this.secondaryFloat, 1);
                composer.updateRememberedValue(floatCallback);
            }
            Function0 floatAction = (Function0) floatCallback;
            Object navigateAction = composer.rememberedValue();
            // Unkeyed; created once, with the navigation state captured at first composition.
            if (navigateAction == Composer.Companion.getEmpty()) {
                navigateAction = new NavigateAction(this.navigationState, 16);
                composer.updateRememberedValue(navigateAction);
            }
            // The last two ints are composer flag words for generalSettingsScreen.
            SettingCard.generalSettingsScreen(backgroundColor, surfaceColor, contentColor, mutedColor, accentColor, intValue, onIntChange, flag, altFlag, filterMode, buttonStyle, onFlagChange, onAltFlagChange, onFilterModeChange, onButtonStyleChange, toggleValue, onToggleChange, floatAction, (Function0) navigateAction, composer, 3072, 100663296);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
