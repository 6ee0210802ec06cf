/*
 * Supplies the composable content for two screens, chosen by kind. Kind 0 shows the main app when
 * the activity reports media access, and a permission request screen otherwise. Kind 1 shows the
 * deletion settings screen. Each invoke reads the current state values, builds or reuses
 * remembered callbacks that write back into the settings store and the states, and hands values
 * and callbacks to the screen composable. The constructor used fixes the kind, and the
 * MutableState fields hold different value types per kind, so the states passed must match that
 * kind's branch.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.screens2.SettingCard;

import com.drameza.v3.MainActivity;

import app.pager.PagerPageLambda;
import app.theme.AppColors;
import app.theme.DarkThemeLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.settings.DeletionStrategy;
import app.settings.SettingsStore;

public final class AppContent implements Function2 {
    // 0: root content of MainActivity, 1: settings content inside TabulaApp
    public final int kind;
    public final SettingsStore settings;
    /**
     * In kind 1 its value is read as a Boolean switch value; in kind 0 the state is only handed to
     * the remembered StateUpdater.
     */
    public final MutableState browseAlbum;
    /**
     * Holds a Boolean for kind 0 and a DeletionStrategy for kind 1; each branch casts the value to
     * its own type.
     */
    public final MutableState stepSize;
    /**
     * A MainActivity in kind 0, and in kind 1 the MutableState handed to the navigate action.
     */
    public final Object activityOrState;

    /**
     * Builds the kind 1 settings content; its last argument is a state for the navigate action,
     * not an activity.
     */
    public AppContent(SettingsStore settings, MutableState browseAlbum, MutableState stepSize, MutableState activityOrState) {
        this.kind = 1;
        this.settings = settings;
        this.browseAlbum = browseAlbum;
        this.stepSize = stepSize;
        this.activityOrState = activityOrState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        Object captured = this.activityOrState;
        SettingsStore settings = this.settings;
        MutableState stepSize = this.stepSize;
        MutableState browseAlbum = this.browseAlbum;
        switch (this.kind) {
            case 0:
                // When the low two change bits equal 2 and the composer is skipping, the previous
                // output stays and nothing below runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1925132809, changed, -1, "com.drameza.v3.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:196)");
                    }
                    MainActivity mainActivity = (MainActivity) captured;
                    if (((Boolean) mainActivity.getHasMediaAccess().getValue()).booleanValue()) {
                        // Each branch runs in its own replace group with a distinct key, so
                        // switching branches drops the other branch's remembered slots rather than
                        // reading them as the wrong types.
                        composer.startReplaceGroup(933272177);
                        Object stateUpdater = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion;
                        // Remembered with no key, so one StateUpdater is built on first
                        // composition here and reused on every later pass.
                        if (stateUpdater == companion.getEmpty()) {
                            stateUpdater = new StateUpdater(browseAlbum, 0);
                            composer.updateRememberedValue(stateUpdater);
                        }
                        Function1 onStateChange = (Function1) stateUpdater;
                        boolean activityChanged = composer.changedInstance(mainActivity);
                        Object delegate = composer.rememberedValue();
                        // The delegate is rebuilt only when a different MainActivity instance
                        // arrives; the same instance reuses the stored one.
                        if (activityChanged || delegate == companion.getEmpty()) {
                            delegate = new MainActivityDelegate(mainActivity, 1);
                            composer.updateRememberedValue(delegate);
                        }
                        Function2 content = (Function2) delegate;
                        // Read during composition, so a change to this state recomposes the block
                        // with the new value.
                        boolean stepSizeValue = ((Boolean) stepSize.getValue()).booleanValue();
                        boolean settingsChanged = composer.changedInstance(settings);
                        Object toggleHandler = composer.rememberedValue();
                        // Rebuilt whenever the settings store instance changes, so the handler
                        // always captures the store currently passed in.
                        if (settingsChanged || toggleHandler == companion.getEmpty()) {
                            toggleHandler = new SettingsToggleHandler(settings, stepSize, 0);
                            composer.updateRememberedValue(toggleHandler);
                        }
                        MainScreensKt.tabulaApp(settings, onStateChange, content, stepSizeValue, (Function1) toggleHandler, composer, 48, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(934090205);
                        boolean activityChanged = composer.changedInstance(mainActivity);
                        Object pagerLambda = composer.rememberedValue();
                        if (activityChanged || pagerLambda == Composer.Companion.getEmpty()) {
                            pagerLambda = new PagerPageLambda(mainActivity, 1);
                            composer.updateRememberedValue(pagerLambda);
                        }
                        MainScreensKt.permissionRequestScreen((Function0) pagerLambda, composer, 0);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(601391712, changed, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:983)");
                    }
                    // Reads the dark theme flag and the Android context from composition locals;
                    // the context is captured by the strategy callback below.
                    boolean darkTheme = ((Boolean) composer.consume(DarkThemeLocal.LocalDarkTheme)).booleanValue();
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // Background, surface and content colors each take one value in dark theme and
                    // another in light; the muted color is the same in both.
                    long backgroundColor = darkTheme ? ColorKt.Color(0xFF000000L) : ColorKt.Color(4294111991L);
                    long surfaceColor = darkTheme ? ColorKt.Color(4280032286L) : ColorKt.Color(0xFFFFFFFFL);
                    long contentColor = darkTheme ? ColorKt.Color(0xFFFFFFFFL) : ColorKt.Color(0xFF000000L);
                    long mutedColor = ColorKt.Color(4287532691L);
                    boolean browseAlbumValue = ((Boolean) browseAlbum.getValue()).booleanValue();
                    boolean settingsChanged = composer.changedInstance(settings);
                    Object browseToggle = composer.rememberedValue();
                    if (settingsChanged || browseToggle == Composer.Companion.getEmpty()) {
                        browseToggle = new SettingsToggleHandler(settings, browseAlbum, 5);
                        composer.updateRememberedValue(browseToggle);
                    }
                    // In this kind the state must hold a DeletionStrategy; a state holding a
                    // Boolean fails at this cast.
                    DeletionStrategy deletionStrategy = (DeletionStrategy) stepSize.getValue();
                    // A non-short-circuit or, so both change checks run and record their values in
                    // the slot table every time; a short-circuit would skip the second check and
                    // shift later slots.
                    boolean inputsChanged = composer.changedInstance(settings) | composer.changedInstance(context);
                    Object strategyCallback = composer.rememberedValue();
                    if (inputsChanged || strategyCallback == Composer.Companion.getEmpty()) {
                        strategyCallback = new UiEventCallback(settings, context, stepSize, 1);
                        composer.updateRememberedValue(strategyCallback);
                    }
                    Object navigateAction = composer.rememberedValue();
                    if (navigateAction == Composer.Companion.getEmpty()) {
                        // Built only on first composition at this position and reused afterwards,
                        // keeping the state captured then as its target.
                        navigateAction = new NavigateAction((MutableState) captured, 12);
                        composer.updateRememberedValue(navigateAction);
                    }
                    SettingCard.deletionSettingsScreen(backgroundColor, surfaceColor, contentColor, mutedColor, AppColors.getAccent(), browseAlbumValue, (Function1) browseToggle, deletionStrategy, (Function1) strategyCallback, (Function0) navigateAction, composer, 805309440);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return unit;
    }

    /**
     * Builds the kind 0 root content; the stored activity later decides between the app and
     * permission screens.
     */
    public AppContent(MainActivity mainActivity, SettingsStore settings, MutableState browseAlbum, MutableState stepSize) {
        this.kind = 0;
        this.activityOrState = mainActivity;
        this.settings = settings;
        this.browseAlbum = browseAlbum;
        this.stepSize = stepSize;
    }
}
