package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.image.ImageLoader2;
import app.settings.ItemStyle;
import app.settings.SettingsStore;
import app.theme.DarkThemeLocal;
import app.ui.screens2.SettingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for one settings row. It derives theme colors, remembers a setter per state
 * keyed on the store instance, and passes everything to SettingCard.settingsRow.
 */
public final class SettingsRowContent implements Function2 {
    public final SettingsStore appState;
    public final boolean isDark;
    public final Function1 onClick;
    public final MutableState enabledState;
    public final MutableState valueState;
    public final MutableFloatState progress;
    public final MutableIntState indexState;
    public final MutableState actionState;

    public SettingsRowContent(SettingsStore appState, boolean isDark, Function1 onClick,
                              MutableState enabledState,
                              MutableState valueState,
                              MutableFloatState progress,
                              MutableIntState indexState,
                              MutableState actionState) {
        this.appState = appState;
        this.isDark = isDark;
        this.onClick = onClick;
        this.enabledState = enabledState;
        this.valueState = valueState;
        this.progress = progress;
        this.indexState = indexState;
        this.actionState = actionState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) flags;

        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-15022330, changed, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:948)");
            }

            // This local shadows the isDark field. Colors use the composition-local value, while
            // settingsRow receives the field captured at construction.
            boolean isDark = ((Boolean) composer.consume(DarkThemeLocal.LocalDarkTheme)).booleanValue();

            long titleColor = isDark ? Color.Companion.getBlack_0d7_KjU() : ColorKt.Color(4294111991L);
            long backgroundColor = isDark ? ColorKt.Color(4280032286L) : Color.Companion.getWhite_0d7_KjU();
            long accentColor = isDark ? Color.Companion.getWhite_0d7_KjU() : Color.Companion.getBlack_0d7_KjU();
            // The border color is the same in both themes.
            long borderColor = ColorKt.Color(4287532691L);

            boolean isEnabled = ((Boolean) this.enabledState.getValue()).booleanValue();
            SettingsStore settings = this.appState;

            boolean settingsChanged = composer.changedInstance(settings);
            Object onToggle = composer.rememberedValue();

            if (settingsChanged || onToggle == Composer.Companion.getEmpty()) {

                onToggle = new SettingsToggleHandler(settings, this.enabledState, 1);
                composer.updateRememberedValue(onToggle);

            }

            Function1 onToggleCallback = (Function1) onToggle;

            // The cast lets null through, so itemStyle may be null.
            ItemStyle itemStyle = (ItemStyle) this.valueState.getValue();
            float currentVolume = this.progress.getFloatValue();
            int currentProgress = this.indexState.getIntValue();
            // changedInstance is checked again for each setter because every call reads and writes
            // its own slot. Reusing the first result would shift the later remembered values.
            settingsChanged = composer.changedInstance(settings);
            Object valueSetter = composer.rememberedValue();
            if (settingsChanged || valueSetter == Composer.Companion.getEmpty()) {
                valueSetter = new SettingsToggleHandler(settings, this.valueState, 2);
                composer.updateRememberedValue(valueSetter);
            }
            Function1 function1 = (Function1) valueSetter;
            settingsChanged = composer.changedInstance(settings);
            Object progressSetter = composer.rememberedValue();
            if (settingsChanged || progressSetter == Composer.Companion.getEmpty()) {
                progressSetter = new ImageLoader2(4, settings, this.progress);
                composer.updateRememberedValue(progressSetter);
            }
            Function1 function1_1 = (Function1) progressSetter;
            settingsChanged = composer.changedInstance(settings);
            Object indexSetter = composer.rememberedValue();
            if (settingsChanged || indexSetter == Composer.Companion.getEmpty()) {
                indexSetter = new PrefIntSetter(settings, this.indexState, 0);
                composer.updateRememberedValue(indexSetter);
            }
            Function1 function1_2 = (Function1) indexSetter;
            // There is no key, so the action is built once and keeps the first actionState it
            // captured.
            Object navigateAction = composer.rememberedValue();
            if (navigateAction == Composer.Companion.getEmpty()) {
                navigateAction = new NavigateAction(this.actionState, 5);
                composer.updateRememberedValue(navigateAction);
            }
            Function0 method = (Function0) navigateAction;
            SettingCard.settingsRow(titleColor, backgroundColor, accentColor, borderColor, isEnabled, onToggleCallback, this.isDark, this.onClick, itemStyle, currentVolume, currentProgress, function1, function1_1, function1_2, method, composer, 3072, 24576);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
