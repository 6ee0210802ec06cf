/*
 * Holds the arguments of one sourceImageDeletionDialog call so the composition can call it again
 * when its scope is invalidated, passing the stored count, callbacks, flag and change bits.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionDialogContent implements Function2 {
    public final int count;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean flag;
    public final int changed;

    public SelectionDialogContent(int count, Function0 onConfirm, Function0 onDismiss, boolean flag, int changed) {
        this.count = count;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flag = flag;
        this.changed = changed;
    }

    // Re-runs the dialog composable when its scope is recomposed
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored change bits before updateChangedFlags, so the dialog
        // recomposes its body rather than skipping with its previous arguments.
        MainScreensKt.sourceImageDeletionDialog(this.count, this.onConfirm, this.onDismiss, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
