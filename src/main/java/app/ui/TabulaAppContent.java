/*
 * Builds every argument for SettingCard.settingsScreen from a large set of states. It reads the
 * sizes of two lists and each state's current value, remembers one callback per state or action,
 * and passes everything, with the scroll state, to that screen. Callbacks that write through the
 * SettingsStore are keyed on its instance; the rest, including eleven NavigateAction entries over
 * one shared actions state, are built once on first composition. Reading the states in this body
 * makes a change to any of them recompose it.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.settings.SettingsStore;
import app.ui.screens2.SettingCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabulaAppContent implements Function2 {
    public final SettingsStore appState;
    public final Function1 onAction;
    public final ScrollState scrollState;
    public final MutableState albumList;
    public final MutableState photoList;
    public final MutableIntState selectedIndex;
    public final MutableState selection;
    public final MutableState isExpanded;
    public final MutableState isLoading;
    public final MutableState isEditing;
    public final MutableIntState pageIndex;
    public final MutableState showDialog;
    public final MutableIntState sortOrder;
    public final MutableState isGridMode;
    /**
     * Shared by all eleven NavigateAction callbacks, each of which is built with its own integer
     * from 17 to 27.
     */
    public final MutableState actions;
    public final MutableIntState count;
    public final MutableState isSearching;
    /**
     * Read as a Number and truncated with intValue in invoke.
     */
    public final State toolbarHeight;
    public final State bottomPadding;

    /**
     * The isEditingValue parameter is stored in the isEditing field.
     */
    public TabulaAppContent(SettingsStore appState, Function1 onAction, ScrollState scrollState, MutableState albumList, MutableState photoList,
                            MutableIntState selectedIndex,
                            MutableState selection,
                            MutableState isExpanded,
                            MutableState isLoading,
                            MutableState isEditingValue,
                            MutableIntState pageIndex,
                            MutableState showDialog,
                            MutableIntState sortOrder,
                            MutableState isGridMode,
                            MutableState actions,
                            MutableIntState count,
                            MutableState isSearching,
                            State toolbarHeight,
                            State bottomPadding) {
        this.appState = appState;
        this.onAction = onAction;
        this.scrollState = scrollState;
        this.albumList = albumList;
        this.photoList = photoList;
        this.selectedIndex = selectedIndex;
        this.selection = selection;
        this.isExpanded = isExpanded;
        this.isLoading = isLoading;
        this.isEditing = isEditingValue;
        this.pageIndex = pageIndex;
        this.showDialog = showDialog;
        this.sortOrder = sortOrder;
        this.isGridMode = isGridMode;
        this.actions = actions;
        this.count = count;
        this.isSearching = isSearching;
        this.toolbarHeight = toolbarHeight;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) flags;

        // Runs the body unless the low two bits of changed equal 2 and the composer can skip; for
        // example, changed = 0 always runs it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2109064626, changed, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:832)");
            }

            // Only the sizes of the two lists go to the screen. Each state must hold a List, and a
            // null value throws NullPointerException when size is called.
            int totalAlbums = ((List) this.albumList.getValue()).size();
            int totalPhotos = ((List) this.photoList.getValue()).size();
            // Keyless remember: the IntStateSetter and the StateUpdater are created once. Because
            // each rememberedValue takes the next slot, every block below must keep its place
            // across recompositions.
            Object onIndexChange = composer.rememberedValue();
            if (onIndexChange == Composer.Companion.getEmpty()) {
                onIndexChange = new IntStateSetter(this.selectedIndex, 0);
                composer.updateRememberedValue(onIndexChange);
            }

            Object onSelect = composer.rememberedValue();
            if (onSelect == Composer.Companion.getEmpty()) {
                onSelect = new StateUpdater(this.selection, 4);
                composer.updateRememberedValue(onSelect);
            }

            boolean expanded = MainScreensKt.readBooleanState(this.isExpanded);
            boolean loading = MainScreensKt.readBooleanStateAlt(this.isLoading);
            boolean editing = MainScreensKt.readBooleanStateAlt2(this.isEditing);
            int page = this.pageIndex.getIntValue();
            // Unboxing throws NullPointerException if showDialog or isGridMode holds null.
            boolean dialogShown = (Boolean) this.showDialog.getValue();
            int order = this.sortOrder.getIntValue();
            boolean gridMode = (Boolean) this.isGridMode.getValue();

            // Setting callbacks are rebuilt whenever the settings store instance changes.
            boolean appStateChanged = composer.changedInstance(this.appState);
            // Each block repeats changedInstance before its own rememberedValue, so every callback
            // has its own key slot. When the store instance changes, all eight keyed callbacks
            // rebuild in the same recomposition and stay bound to a single store.
            Object onExpandedChange = composer.rememberedValue();
            if (appStateChanged || onExpandedChange == Composer.Companion.getEmpty()) {
                onExpandedChange = new SettingsToggleHandler(this.appState, this.isExpanded, 12);
                composer.updateRememberedValue(onExpandedChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onLoadingChange = composer.rememberedValue();
            if (appStateChanged || onLoadingChange == Composer.Companion.getEmpty()) {
                onLoadingChange = new SettingsToggleHandler(this.appState, this.isLoading, 13);
                composer.updateRememberedValue(onLoadingChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onEditingChange = composer.rememberedValue();
            if (appStateChanged || onEditingChange == Composer.Companion.getEmpty()) {
                onEditingChange = new SettingsToggleHandler(this.appState, this.isEditing, 14);
                composer.updateRememberedValue(onEditingChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onPageIndexChange = composer.rememberedValue();
            if (appStateChanged || onPageIndexChange == Composer.Companion.getEmpty()) {
                // Integer states get a PrefIntSetter and boolean states a SettingsToggleHandler,
                // each with its own number, such as 3 here and 4 for sortOrder.
                onPageIndexChange = new PrefIntSetter(this.appState, this.pageIndex, 3);
                composer.updateRememberedValue(onPageIndexChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onShowDialogChange = composer.rememberedValue();
            if (appStateChanged || onShowDialogChange == Composer.Companion.getEmpty()) {
                onShowDialogChange = new SettingsToggleHandler(this.appState, this.showDialog, 15);
                composer.updateRememberedValue(onShowDialogChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onSortOrderChange = composer.rememberedValue();
            if (appStateChanged || onSortOrderChange == Composer.Companion.getEmpty()) {
                onSortOrderChange = new PrefIntSetter(this.appState, this.sortOrder, 4);
                composer.updateRememberedValue(onSortOrderChange);
            }

            appStateChanged = composer.changedInstance(this.appState);
            Object onGridModeChange = composer.rememberedValue();
            if (appStateChanged || onGridModeChange == Composer.Companion.getEmpty()) {
                onGridModeChange = new SettingsToggleHandler(this.appState, this.isGridMode, 16);
                composer.updateRememberedValue(onGridModeChange);
            }

            // These NavigateAction callbacks have no key, so they keep the actions state they were
            // first built with. They are created in the order 27, 17, 18, then 19 to 26, and that
            // slot order must stay fixed.
            Object onNavigate27 = composer.rememberedValue();
            if (onNavigate27 == Composer.Companion.getEmpty()) {
                onNavigate27 = new NavigateAction(this.actions, 27);
                composer.updateRememberedValue(onNavigate27);
            }

            Object onNavigate17 = composer.rememberedValue();
            if (onNavigate17 == Composer.Companion.getEmpty()) {
                onNavigate17 = new NavigateAction(this.actions, 17);
                composer.updateRememberedValue(onNavigate17);
            }

            Object onNavigate18 = composer.rememberedValue();
            if (onNavigate18 == Composer.Companion.getEmpty()) {
                onNavigate18 = new NavigateAction(this.actions, 18);
                composer.updateRememberedValue(onNavigate18);
            }

            // The stepper captures count, but this body never reads the count value, so changes to
            // count do not recompose it.
            Object onCountStep = composer.rememberedValue();
            if (onCountStep == Composer.Companion.getEmpty()) {
                onCountStep = new IntStateStepper(this.count, 0);
                composer.updateRememberedValue(onCountStep);
            }

            // The isSearching value is read here, and its keyed handler follows the count stepper
            // in slot order.
            boolean searching = (Boolean) this.isSearching.getValue();
            appStateChanged = composer.changedInstance(this.appState);
            Object onSearchingChange = composer.rememberedValue();
            if (appStateChanged || onSearchingChange == Composer.Companion.getEmpty()) {
                // Keyed on the store like the other toggle handlers, so it is rebuilt along with
                // them.
                onSearchingChange = new SettingsToggleHandler(this.appState, this.isSearching, 11);
                composer.updateRememberedValue(onSearchingChange);
            }

            Object onNavigate19 = composer.rememberedValue();
            if (onNavigate19 == Composer.Companion.getEmpty()) {
                onNavigate19 = new NavigateAction(this.actions, 19);
                composer.updateRememberedValue(onNavigate19);
            }

            Object onNavigate20 = composer.rememberedValue();
            if (onNavigate20 == Composer.Companion.getEmpty()) {
                onNavigate20 = new NavigateAction(this.actions, 20);
                composer.updateRememberedValue(onNavigate20);
            }

            Object onNavigate21 = composer.rememberedValue();
            if (onNavigate21 == Composer.Companion.getEmpty()) {
                onNavigate21 = new NavigateAction(this.actions, 21);
                composer.updateRememberedValue(onNavigate21);
            }

            Object onNavigate22 = composer.rememberedValue();
            if (onNavigate22 == Composer.Companion.getEmpty()) {
                onNavigate22 = new NavigateAction(this.actions, 22);
                composer.updateRememberedValue(onNavigate22);
            }

            Object onNavigate23 = composer.rememberedValue();
            if (onNavigate23 == Composer.Companion.getEmpty()) {
                onNavigate23 = new NavigateAction(this.actions, 23);
                composer.updateRememberedValue(onNavigate23);
            }

            // Both values are truncated toward zero by intValue; for example, 56.8 becomes 56.
            int toolbarHeightValue = ((Number) this.toolbarHeight.getValue()).intValue();
            int bottomPaddingValue = ((Number) this.bottomPadding.getValue()).intValue();

            Object onNavigate24 = composer.rememberedValue();
            if (onNavigate24 == Composer.Companion.getEmpty()) {
                onNavigate24 = new NavigateAction(this.actions, 24);
                composer.updateRememberedValue(onNavigate24);
            }

            Object onNavigate25 = composer.rememberedValue();
            if (onNavigate25 == Composer.Companion.getEmpty()) {
                onNavigate25 = new NavigateAction(this.actions, 25);
                composer.updateRememberedValue(onNavigate25);
            }

            Object onNavigate26 = composer.rememberedValue();
            if (onNavigate26 == Composer.Companion.getEmpty()) {
                onNavigate26 = new NavigateAction(this.actions, 26);
                composer.updateRememberedValue(onNavigate26);
            }

            // The four trailing integers are change flags for settingsScreen, and the null is
            // passed for the parameter that sits between the navigation callback for 18 and the
            // count stepper.
            SettingCard.settingsScreen(
                    this.appState, totalAlbums, totalPhotos, this.onAction, (Function1) onIndexChange, (Function1) onSelect,
                    expanded, loading, editing, page, dialogShown, order, gridMode,
                    (Function1) onExpandedChange, (Function1) onLoadingChange, (Function1) onEditingChange,
                    (Function1) onPageIndexChange, (Function1) onShowDialogChange, (Function1) onSortOrderChange,
                    (Function1) onGridModeChange, (Function0) onNavigate27, (Function0) onNavigate17, (Function0) onNavigate18,
                    null, (Function0) onCountStep, searching, (Function1) onSearchingChange,
                    (Function0) onNavigate19, (Function0) onNavigate20, (Function0) onNavigate21, (Function0) onNavigate22,
                    (Function0) onNavigate23, toolbarHeightValue, bottomPaddingValue,
                    (Function0) onNavigate24, (Function0) onNavigate25, (Function0) onNavigate26,
                    this.scrollState, composer, 1769472, 0, 906169776, 14352822
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            // On skip, every remembered callback and the previous screen output are kept as they
            // were.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
