/*
 * Composable content that draws a TextButton whose click handler is a ResetStateAction built from
 * the enabled flag, both callbacks and three MutableStates. The handler is cached in the
 * Composer's remembered slot and rebuilt only on first composition or when enabled, onConfirm or
 * onDismiss change. The button label comes from ButtonTextComposable.content with the stored text
 * color.
 */
package app.ui.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ButtonTextComposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * boolean, Function1, Function1, MutableState, MutableState, MutableState, long.
 *
 */
public final class CleanupButtonComposable implements Function2 {
    public final boolean enabled;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final MutableState dialogState;
    public final MutableState selectionState;
    public final MutableState busyState;
    public final long textColor;

    public CleanupButtonComposable(boolean enabled, Function1 onConfirm, Function1 onDismiss, MutableState dialogState, MutableState selectionState, MutableState busyState, long textColor) {
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.dialogState = dialogState;
        this.selectionState = selectionState;
        this.busyState = busyState;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // The body is skipped with skipToGroupEnd only when the low two bits of changed are 2 and
        // the Composer allows skipping; any other value, such as 0 or 1, runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2044419795, changed, -1, "com.drameza.v3.ui.components.AlbumCleanupBottomSheet.<anonymous> (AlbumCleanupBottomSheet.kt:532)");
            }

            // Only these three inputs are compared; the three MutableStates are not, so a new
            // state object on its own does not rebuild the cached handler.
            boolean inputsChanged = composer.changed(this.enabled);
            inputsChanged |= composer.changed(this.onConfirm);
            inputsChanged |= composer.changed(this.onDismiss);
            Object onClick = composer.rememberedValue();
            // An empty slot means this is the first composition, so the handler is created then
            // even if no input changed.
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new ResetStateAction(this.enabled, this.dialogState, this.onConfirm, this.selectionState, this.onDismiss, this.busyState);
                composer.updateRememberedValue(onClick);
            }

            ButtonKt.TextButton((Function0)onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(925899408, true, ButtonTextComposable.content(this.textColor, 1), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
