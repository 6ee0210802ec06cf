/*
 * Reports a chosen index to a callback and then hides the dialog by setting its state to false.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

public final class DismissCallbackAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;
    public final MutableState dialogState;

    public DismissCallbackAction(int index, MutableState dialogState, kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
        this.index = index;
        this.dialogState = dialogState;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The callback runs before the dialog state changes, so the dialog is still open while it
        // runs. The index is boxed because Function1 takes an Object.
        this.callback.invoke(Integer.valueOf(this.index));
        this.dialogState.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
