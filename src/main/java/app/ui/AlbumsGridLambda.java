/*
 * Implements a two-argument composable body whose behaviour depends on kind, which is fixed by the
 * constructor that built the object. Kind 0 reads the dark-theme local and several states,
 * remembers setter callbacks keyed on the settings store, and passes values and callbacks to
 * SettingCard.settingsItem. Any other kind remembers an AlbumSelectionAction keyed on the item
 * list, content and click callback, then draws a TextButton that is enabled when either of two
 * boolean states is true. Both paths skip their work when Compose reports unchanged inputs and the
 * composer allows skipping, and both return Unit.
 */
package app.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.settings.SettingsStore;
import app.theme.AppColors;
import app.theme.DarkThemeLocal;
import app.ui.screens.ScreenLambda;
import app.ui.screens2.AlbumSelectionAction;
import app.ui.screens2.SettingCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlbumsGridLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 from the first constructor, 1 from the second; invoke treats
     * every value other than 0 like 1.
     */
    public final int kind;
    /**
     * Holds a SettingsStore when kind is 0 and a List when kind is 1; invoke casts it by kind, so
     * a value from the other constructor would throw ClassCastException.
     */
    public final Object holder;
    public final MutableState selectedState;
    public final MutableState expandedState;
    /**
     * Shared slot: a MutableIntState for kind 0 and the Function2 content for kind 1.
     */
    public final Object counter;
    public final MutableState darkState;
    /**
     * A MutableIntState for kind 0 and the Function1 item-click callback for kind 1.
     */
    public final Object pageCounter;
    public final MutableState toggleState;
    public final MutableState labelState;

    /**
     * Builds the settings-item variant; each state is read during composition and is also captured
     * by the setters that invoke remembers.
     */
    public AlbumsGridLambda(SettingsStore appState, MutableState selectedState, MutableState expandedState, MutableIntState counter, MutableState darkState, MutableIntState pageCounter, MutableState toggleState, MutableState labelState) {

        this.kind = 0;
        this.holder = appState;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.counter = counter;
        this.darkState = darkState;
        this.pageCounter = pageCounter;
        this.toggleState = toggleState;
        this.labelState = labelState;
    }


    /**
     * Builds the album-button variant; items, content and onItemClick are stored in holder,
     * counter and pageCounter, which invoke casts back in its default branch.
     */
    public AlbumsGridLambda(MutableState selectedState, MutableState expandedState, MutableState darkState, MutableState toggleState, MutableState labelState, List items, Function1 onItemClick, Function2 content) {
        this.kind = 1;
        this.holder = items;
        this.counter = content;
        this.pageCounter = onItemClick;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.darkState = darkState;
        this.toggleState = toggleState;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                // Compose packs the parameter-change state into the low two bits of changed, and
                // the value 2 means no input changed, so the body is skipped only then and only if
                // the composer is skipping. For example, changed = 6 gives 6 & 3 = 2 and can skip,
                // while changed = 0 always runs the body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1084360072, changed, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:908)");
                    }

                    // The title, background and accent colours are picked from this theme value,
                    // while the border and surface colours do not depend on it.
                    boolean isDark = ((Boolean) composer.consume(DarkThemeLocal.LocalDarkTheme)).booleanValue();

                    long titleColor = isDark ? ColorKt.Color(0xFF000000L) : ColorKt.Color(4294111991L);
                    long backgroundColor = isDark ? ColorKt.Color(4280032286L) : ColorKt.Color(0xFFFFFFFFL);
                    long accentColor = isDark ? ColorKt.Color(0xFFFFFFFFL) : ColorKt.Color(0xFF000000L);
                    long borderColor = ColorKt.Color(4287532691L);
                    long surfaceColor = AppColors.getSurface();
                    // Reading each state here during composition means that a later change to any
                    // of them recomposes this body with fresh values.
                    boolean isSelected = MainScreensKt.readBooleanStateAlt(this.selectedState);
                    boolean isExpanded = MainScreensKt.readBooleanStateAlt2(this.expandedState);
                    int count = ((MutableIntState) this.counter).getIntValue();
                    boolean isDarkMode = ((Boolean) this.darkState.getValue()).booleanValue();
                    int invert = ((MutableIntState) this.pageCounter).getIntValue();
                    boolean checked = ((Boolean) this.toggleState.getValue()).booleanValue();
                    SettingsStore appState = (SettingsStore) this.holder;
                    // Every changedInstance and rememberedValue call takes the next slot in order,
                    // so each remembered callback has its own key check. Adding, removing or
                    // reordering a block would shift every later slot between recompositions.
                    boolean changedInstance = composer.changedInstance(appState);
                    Object toggle = composer.rememberedValue();

                    // The handler is rebuilt when appState is a different instance from the last
                    // composition, or when the slot is still empty on first composition; otherwise
                    // the same object is reused, so settingsItem receives a stable callback.
                    if (changedInstance || toggle == Composer.Companion.getEmpty()) {
                        toggle = new SettingsToggleHandler(appState, this.expandedState, 3);
                        composer.updateRememberedValue(toggle);
                    }

                    Function1 onItemClick = (Function1) toggle;

                    changedInstance = composer.changedInstance(appState);
                    Object itemCountSetter = composer.rememberedValue();

                    if (changedInstance || itemCountSetter == Composer.Companion.getEmpty()) {
                        itemCountSetter = new PrefIntSetter(appState, (MutableIntState) this.counter, 1);
                        composer.updateRememberedValue(itemCountSetter);
                    }

                    Function1 setItemCount = (Function1) itemCountSetter;

                    changedInstance = composer.changedInstance(appState);
                    Object darkModeSetter = composer.rememberedValue();

                    if (changedInstance || darkModeSetter == Composer.Companion.getEmpty()) {
                        // Both PrefToggleSetter callbacks take the same two states in opposite
                        // order, and each is remembered in its own slot.
                        darkModeSetter = new PrefToggleSetter(appState, this.darkState, (MutableIntState) this.pageCounter);
                        composer.updateRememberedValue(darkModeSetter);
                    }

                    Function1 setDarkMode = (Function1) darkModeSetter;

                    changedInstance = composer.changedInstance(appState);
                    Object pageIntervalSetter = composer.rememberedValue();

                    if (changedInstance || pageIntervalSetter == Composer.Companion.getEmpty()) {
                        pageIntervalSetter = new PrefToggleSetter(appState, (MutableIntState) this.pageCounter, this.darkState);
                        composer.updateRememberedValue(pageIntervalSetter);
                    }

                    Function1 setPageIntervalSec = (Function1) pageIntervalSetter;

                    changedInstance = composer.changedInstance(appState);
                    Object invertToggle = composer.rememberedValue();
                    if (changedInstance || invertToggle == Composer.Companion.getEmpty()) {
                        invertToggle = new SettingsToggleHandler(appState, this.toggleState, 4);
                        composer.updateRememberedValue(invertToggle);
                    }

                    Function1 onToggleInvert = (Function1) invertToggle;

                    // This callback has no key: it is built once on first composition and then
                    // reused.
                    Object result = composer.rememberedValue();
                    if (result == Composer.Companion.getEmpty()) {
                        result = new NavigateAction(this.labelState, 6);
                        composer.updateRememberedValue(result);
                    }

                    Function0 onToggleChecked = (Function0) result;
                    // The two trailing integers are change flags forwarded to settingsItem.
                    SettingCard.settingsItem(titleColor, backgroundColor, accentColor, borderColor, surfaceColor, isSelected, isExpanded, count, isDarkMode, invert, checked, onItemClick, setItemCount, setDarkMode, setPageIntervalSec, onToggleInvert, onToggleChecked, composer, 3072, 1572864);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    // skipToGroupEnd moves the composer past this group, so its earlier output and
                    // remembered slots stay in place.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;

                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1676686998, changed, -1, "com.drameza.v3.ui.screens.AlbumsGridContent.<anonymous> (DeckScreen.kt:2610)");
                    }

                    List items = (List) this.holder;
                    boolean itemsChanged = composer.changedInstance(items);
                    Function2 content = (Function2) this.counter;
                    // The non-short-circuit | makes every changed call run, so each argument is
                    // recorded in its slot each time; with ||, a true result would skip the later
                    // calls and misalign the slots.
                    boolean contentChanged = itemsChanged | composer.changed(content);
                    Function1 onItemClick = (Function1) this.pageCounter;
                    boolean anyChanged = contentChanged | composer.changed(onItemClick);
                    Object selectionAction = composer.rememberedValue();

                    // The action is rebuilt when the list is a different instance, or when content
                    // or onItemClick compare unequal to their previous values.
                    if (anyChanged || selectionAction == Composer.Companion.getEmpty()) {

                        selectionAction = new AlbumSelectionAction(this.selectedState, this.expandedState, this.darkState, this.toggleState, this.labelState, items, onItemClick, content);
                        composer.updateRememberedValue(selectionAction);

                    }

                    Function0 albumSelectionAction = (Function0) selectionAction;
                    // The button is enabled when darkState or expandedState is true; with both
                    // false, the button does not respond to clicks.
                    boolean isEnabled = ((Boolean) this.darkState.getValue()).booleanValue() || ((Boolean) this.expandedState.getValue()).booleanValue();
                    // The label comes from ScreenLambda kind 4 over the same two states, wrapped
                    // by rememberComposableLambda so that one lambda instance is kept across
                    // recompositions.
                    ButtonKt.TextButton(albumSelectionAction, null, isEnabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(937183481, true, new ScreenLambda(4, this.darkState, this.expandedState), composer, 54), composer, 0x30000000, 506);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
