package app.ui.screens2;

import androidx.compose.runtime.MutableState;

/**
 * Reports the chosen index, then hides the dialog.
 */
public final class DismissCallbackAction implements w0.a {
    public final w0.c_2 callback;
    public final int index;
    public final MutableState dialogState;

    public DismissCallbackAction(int index, MutableState dialogState, w0.c_2 callback) {
        this.callback = callback;
        this.index = index;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // Runs before the dialog closes, so the callback still sees it open.
        this.callback.invoke(Integer.valueOf(this.index));
        this.dialogState.setValue(Boolean.FALSE);
        return j0.n_2.a;
    }
}
