/*
 * Composable content lambdas for two places in the UI, chosen by constructor. The Context-first
 * constructor builds kind 0, which shows a selection sheet fed by two list states. The
 * Function1-first constructor builds kind 1, which shows a text button whose click handler is
 * built from the callback, the context and three states. Both kinds skip work when Compose reports
 * that nothing changed. Both cache their callbacks in the composer, so the same objects are reused
 * across recompositions.
 */
package app.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.components.PreviewComposables;
import screens.SelectionSheetKt;

import java.util.List;

public final class ScreenContent implements Function2 {
    public final int kind;
    /**
     * A MutableState holding sheet visibility in kind 0, or the callback Function1 in kind 1.
     */
    public final Object $cardVm;
    public final Context $context;
    public final MutableState $currentTrashIndex$delegate;
    public final MutableState $dynamicListState$delegate;
    public final MutableState $selectedTrashIds$delegate;

    /**
     * The state arguments map to fields in order: the first to the dynamic list, the second to the
     * selected ids and the third to the current index.
     */
    public ScreenContent(Function1 function1, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.$cardVm = function1;
        this.$context = context;
        this.$dynamicListState$delegate = mutableState;
        this.$selectedTrashIds$delegate = mutableState2;
        this.$currentTrashIndex$delegate = mutableState3;
    }

    public ScreenContent(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 0;
        this.$context = context;
        this.$dynamicListState$delegate = mutableState;
        this.$selectedTrashIds$delegate = mutableState2;
        this.$currentTrashIndex$delegate = mutableState3;
        this.$cardVm = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Skips only when the low two bits equal 2 and the composer allows skipping. For
                // example, a mask of 6 skips, while 7 or 5 run the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1954302541, intValue, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:1251)");
                    }
                    List firstList = (List) this.$dynamicListState$delegate.getValue();
                    List secondList = (List) this.$selectedTrashIds$delegate.getValue();
                    // rememberedValue returns the next cached slot, so these three reads must keep
                    // this order on every composition.
                    Object onUpdate = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    Object empty = companion.getEmpty();
                    MutableState visibleState = (MutableState) this.$cardVm;
                    if (onUpdate == empty) {
                        // Created once on first composition. No key is checked, so later passes
                        // reuse this instance.
                        onUpdate = new AlbumStateUpdater(this.$currentTrashIndex$delegate, visibleState, 3);
                        composer.updateRememberedValue(onUpdate);
                    }
                    Function1 updateAction = (Function1) onUpdate;
                    Context context = this.$context;
                    // The feedback callback is rebuilt whenever a different Context instance
                    // arrives, so it never keeps an old one.
                    boolean changedInstance = composer.changedInstance(context);
                    Object onFeedback = composer.rememberedValue();
                    if (changedInstance || onFeedback == companion.getEmpty()) {
                        onFeedback = new FeedbackActions(context, 0);
                        composer.updateRememberedValue(onFeedback);
                    }
                    Function1 feedbackAction = (Function1) onFeedback;
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == companion.getEmpty()) {
                        // Remembered once. It receives the sheet's visibility state along with
                        // kind 13.
                        onDismiss = new NavigateAction(visibleState, 13);
                        composer.updateRememberedValue(onDismiss);
                    }
                    SelectionSheetKt.SelectionSheet(firstList, secondList, updateAction, feedbackAction, (Function0) onDismiss, composer, 24960);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(681597081, intValue2, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1039)");
                    }
                    Function1 callback = (Function1) this.$cardVm;
                    boolean changed = composer2.changed(callback);
                    Context context2 = this.$context;
                    // Uses | rather than || so that both changed checks always run, keeping the
                    // composer's comparisons in step.
                    boolean shouldRecreate = changed | composer2.changedInstance(context2);
                    Object onClick = composer2.rememberedValue();
                    if (shouldRecreate || onClick == Composer.Companion.getEmpty()) {
                        // Rebuilt when either the callback or the context changes; the three
                        // states are passed in as captured.
                        onClick = new MultiAction(callback, context2, this.$dynamicListState$delegate, this.$selectedTrashIds$delegate, this.$currentTrashIndex$delegate);
                        composer2.updateRememberedValue(onClick);
                    }
                    // Most parameters are passed as null, and previewContent supplies the button's
                    // content.
                    ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) PreviewComposables.previewContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
