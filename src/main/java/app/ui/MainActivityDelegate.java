/*
 * Plays one of two roles, chosen by kind. Kind 1 launches a system delete confirmation from an
 * IntentSender. Any other kind composes the activity's root UI: it remembers the settings store, a
 * theme-mode state seeded from that store, and a ColorOS-support flag. It then picks dark or light
 * and draws AppContent inside the app theme. AppContent gets these same state objects, and this
 * lambda reads the theme state, so a mode written there recomposes this lambda and switches the
 * theme.
 */
package app.ui;

import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings.SettingsStore;
import app.settings.ThemeMode;
import app.theme.ThemeKt;
import app.ui.screens2.SettingCard;

import com.drameza.v3.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's two lambdas. Kind 0 is the root content: the stored settings, the theme state that TabulaApp's
 * theme choice writes, and AppContent kind 0 inside the app's theme. Kind 1 is TabulaApp's
 * (IntentSender, (Boolean) -> Unit) -> Unit: it shows a system delete request and keeps the callback for the answer.
 */
public final class MainActivityDelegate implements Function2 {
    /**
     * Supplies the settings context, the pending-delete callback slot and the launcher used for
     * the delete request.
     */
    public final MainActivity activity;
    public final int kind;

    public MainActivityDelegate(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.kind == 1) {
            // The callback is stored before the launch so it is already in place when the activity
            // receives the request's result.
            this.activity.setPendingDeleteCallback((Function1) obj2);
            ((ActivityResultLauncher) this.activity.getFilePickerLauncher())
                    .launch(new IntentSenderRequest.Builder((IntentSender) obj).build());
            return Unit.INSTANCE;
        }
        // In the content role the two arguments are the Composer and the Int of changed bits for
        // this composable lambda.
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // When the changed bits report no new input and the composer allows skipping, the whole
        // group is skipped and the remembered values stay as they were.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Remembered values are matched by position, so the three lookups below must run in this
        // same order on every composition. The settings store is created only on the first
        // composition.
        Object settings = composer.rememberedValue();
        if (settings == Composer.Companion.getEmpty()) {
            settings = SettingsStore.forContext(this.activity);
            composer.updateRememberedValue(settings);
        }
        Object themeState = composer.rememberedValue();
        if (themeState == Composer.Companion.getEmpty()) {
            // Seeded once from the stored theme mode; later compositions keep the state's current
            // value and do not read the store again.
            themeState = SnapshotStateKt.mutableStateOf(((SettingsStore) settings).getThemeMode(), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(themeState);
        }
        // Fluid cloud is a ColorOS feature.
        Object fluidCloudSupported = composer.rememberedValue();
        if (fluidCloudSupported == Composer.Companion.getEmpty()) {
            // The ColorOS check runs once and is remembered, so recomposition does not repeat it.
            fluidCloudSupported = SnapshotStateKt.mutableStateOf(Boolean.valueOf(SettingCard.isColorOs()), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(fluidCloudSupported);
        }
        ThemeMode mode = (ThemeMode) ((MutableState) themeState).getValue();
        boolean systemDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
        // Dark when DARK is chosen, or when SYSTEM is chosen and the system is dark; any other
        // mode gives light even with a dark system.
        boolean dark = mode == ThemeMode.DARK || (mode == ThemeMode.SYSTEM && systemDark);
        // The content gets its own restart scope, so its state reads (the media permission) recompose it.
        Function2 content = ComposableLambdaKt.rememberComposableLambda(1925132809, true, new AppContent(this.activity, (SettingsStore) settings, (MutableState) themeState, (MutableState) fluidCloudSupported), composer, 54);
        // TabulaTheme gets the dark flag worked out above and draws the remembered content lambda
        // inside it.
        ThemeKt.TabulaTheme(dark, content, composer, 0);
        return Unit.INSTANCE;
    }
}
