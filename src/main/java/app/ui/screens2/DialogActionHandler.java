/*
 * Wraps a dialog button action as a no-argument callback that closes the dialog, runs the action
 * and gives haptic feedback. The kind value sets the order of these steps and the vibration
 * strength. The three-argument constructor always gives kind 0. Kinds 1 and 2 accept a null action
 * and vibrate at medium strength after closing. Any other kind hides the dialog through
 * DialogComposables2.setDialogVisible instead of writing the state directly.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;

public final class DialogActionHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch in invoke; only 0, 1 and 2 are matched, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Context context;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState dialogState;

    public DialogActionHandler(Context context, kotlin.jvm.functions.Function0 action, MutableState dialogState) {
        this.kind = 0;
        this.context = context;
        this.action = action;
        this.dialogState = dialogState;
    }

    /**
     * The four-argument constructor stores kind as given, so values other than 0 reach the other
     * branches.
     */
    public DialogActionHandler(kotlin.jvm.functions.Function0 action, Context context, MutableState dialogState, int kind) {
        this.kind = kind;
        this.action = action;
        this.context = context;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 vibrates before closing the dialog and before running the action, so the
                // feedback comes even if the action throws.
                VibrationHelper.vibrateLight(this.context, false);
                this.dialogState.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 1:
                kotlin.jvm.functions.Function0 action = this.action;
                // A null action is skipped here, and the dialog still closes afterwards.
                if (action != null) {
                    action.invoke();
                }
                this.dialogState.setValue(Boolean.FALSE);
                VibrationHelper.vibrateMedium(this.context);
                break;
            case 2:
                kotlin.jvm.functions.Function0 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                }
                this.dialogState.setValue(Boolean.FALSE);
                VibrationHelper.vibrateMedium(this.context);
                break;
            default:
                // The default branch closes the dialog first, then runs the action, and gives
                // light feedback only once the action has returned.
                DialogComposables2.setDialogVisible(this.dialogState, false);
                this.action.invoke();
                VibrationHelper.vibrateLight(this.context, false);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
