/*
 * Restarts the app's root composable with arguments captured at construction, so Compose can
 * re-run it when its inputs change. Every kind takes the same path. The first argument is cast to
 * Composer, the second is ignored, and MainScreensKt.tabulaApp is called again with the stored
 * values.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.settings.SettingsStore;

/**
 * Implements Function2 so it fits the (Composer, Int) shape that Compose uses for restart
 * callbacks.
 */
public final class ContentWrapper implements Function2 {
    public final int kind;
    public final SettingsStore $prefsHolder;
    public final Function1 $actionHandleVm;
    public final Function2 $autoTrashButton;
    public final boolean $enabled;
    public final Function1 $context;
    /**
     * Changed-flags mask from the first call. It is reused on each restart after the adjustment
     * made in invoke.
     */
    public final int $changed;
    /**
     * Passed through unchanged as the last argument of tabulaApp.
     */
    public final int $is;

    public ContentWrapper(SettingsStore settingsStore, Function1 function1, Function2 composableContent, boolean z, Function1 function12, int i, int i2, int kind) {
        this.kind = kind;
        this.$prefsHolder = settingsStore;
        this.$actionHandleVm = function1;
        this.$autoTrashButton = composableContent;
        this.$enabled = z;
        this.$context = function12;
        this.$changed = i;
        this.$is = i2;
    }

    // Recomposes the app content with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int i;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                // Sets the lowest bit of the stored mask before normalizing it. For example, a
                // stored 6 becomes 7, which is then passed to updateChangedFlags. The field itself
                // is never modified, so every restart starts from the same value.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MainScreensKt.tabulaApp(this.$prefsHolder, this.$actionHandleVm, this.$autoTrashButton, this.$enabled, this.$context, composer, i, this.$is);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MainScreensKt.tabulaApp(this.$prefsHolder, this.$actionHandleVm, this.$autoTrashButton, this.$enabled, this.$context, composer, i, this.$is);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MainScreensKt.tabulaApp(this.$prefsHolder, this.$actionHandleVm, this.$autoTrashButton, this.$enabled, this.$context, composer, i, this.$is);
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MainScreensKt.tabulaApp(this.$prefsHolder, this.$actionHandleVm, this.$autoTrashButton, this.$enabled, this.$context, composer, i, this.$is);
                return Unit.INSTANCE;
        }
    }
}
