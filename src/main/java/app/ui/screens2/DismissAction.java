/*
 * Runs a confirm callback together with a dialog-state change, and the variant chooses both the
 * order and the method used. Variants 0 and 1 hide the state before calling $onConfirm. Variant 2
 * calls it and then passes true to AlbumGrid.setState. Any other variant calls it and then sets
 * the state to false.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0<Unit> {
    public final int variant;
    public final MutableState $dialogState;
    public final Function0 $onConfirm;

    public DismissAction(Function0 $onConfirm, MutableState $dialogState, int variant) {
        this.variant = variant;
        this.$onConfirm = $onConfirm;
        this.$dialogState = $dialogState;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            default: {
                this.$onConfirm.invoke();
                this.$dialogState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Unlike every other branch, this one sets the state to true rather than false.
            case 2: {
                this.$onConfirm.invoke();
                AlbumGrid.setState(this.$dialogState, true);
                return Unit.INSTANCE;
            }
            case 1: {
                DialogComposables2.setVisible(this.$dialogState, false);
                this.$onConfirm.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.$dialogState.setValue(Boolean.FALSE);
                this.$onConfirm.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
