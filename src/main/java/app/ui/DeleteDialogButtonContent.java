/*
 * Draws the text button of the source-image deletion dialog. On composition it remembers a click
 * action built from the context and the delete action, and labels the button with text in the
 * stored color. The click action is rebuilt only when the context instance or the delete action
 * changes, so other recompositions reuse one handler.
 */
package app.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeleteDialogButtonContent implements Function2 {
    public final long textColor;
    public final Context context;
    public final Function0 deleteAction;

    public DeleteDialogButtonContent(Context context, Function0 deleteAction, long textColor) {
        this.context = context;
        this.deleteAction = deleteAction;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(501474624, changed, -1, "com.drameza.v3.SourceImageDeletionDialog.<anonymous> (MainActivity.kt:1516)");
            }
            Context context = this.context;
            // Non-short-circuit or, so both change checks run and record their values in the slot
            // table on every pass; skipping the second would shift the slots read after it.
            boolean inputsChanged = composer.changedInstance(context) | composer.changed(this.deleteAction);
            Object remembered = composer.rememberedValue();
            if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                Function0 deleteAction = this.deleteAction;
                remembered = new CompletionAction(context, deleteAction, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0) remembered;
            long color = this.textColor;
            // The label is a remembered composable lambda built from the text color, so the button
            // text follows the color given to this instance.
            ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-182900829, true, ButtonTextComposable.content(color, 0), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
