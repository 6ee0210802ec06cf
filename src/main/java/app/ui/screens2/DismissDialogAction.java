/*
 * Closes a dialog by writing false to its visibility state and then resetting a second state, with
 * kind choosing the reset value.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptySet;

public final class DismissDialogAction implements Function0 {
    public final MutableState dialogVisible;
    public final MutableState dialogState;
    /**
     * Kinds 0, 1 and 5, and any unlisted value, reset the second state to an empty set. Kinds 2
     * and 3 set it to true, and kind 4 sets it to null.
     */
    public final int kind;

    public DismissDialogAction(MutableState dialogVisible, MutableState dialogState, int kind) {
        this.kind = kind;
        this.dialogVisible = dialogVisible;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // In every branch visibility is cleared first and the second state is written after it.
        switch (this.kind) {
            case 0:
                this.dialogVisible.setValue(false);
                this.dialogState.setValue(EmptySet.INSTANCE);
                return unit;
            case 1:
                this.dialogVisible.setValue(false);
                this.dialogState.setValue(EmptySet.INSTANCE);
                return unit;
            case 2:
                // Here the visibility state is handed to DialogComposables2.setShown with false
                // instead of being written directly.
                DialogComposables2.setShown(this.dialogVisible, false);
                this.dialogState.setValue(true);
                return unit;
            case 3:
                DialogComposables2.setShown(this.dialogVisible, false);
                this.dialogState.setValue(true);
                return unit;
            case 4:
                this.dialogVisible.setValue(false);
                this.dialogState.setValue(null);
                return unit;
            case 5:
                this.dialogVisible.setValue(false);
                this.dialogState.setValue(EmptySet.INSTANCE);
                return unit;
            default:
                this.dialogVisible.setValue(false);
                this.dialogState.setValue(EmptySet.INSTANCE);
                return unit;
        }
    }
}
