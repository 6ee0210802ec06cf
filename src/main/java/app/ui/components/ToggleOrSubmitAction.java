/*
 * Packs two different click actions into one no-argument Kotlin function; the constructor used
 * picks which one runs. The submit kind acts only when its flag is true: it vibrates, then hands
 * the trimmed text of the state to a three-argument callback. The other kind clears a visibility
 * state, gives a light vibration and passes the negated flag to a one-argument callback.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;
import app.ui.screens2.DialogComposables2;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ToggleOrSubmitAction implements Function0 {

    /** 0: submit the trimmed text of the state; 1: hide, vibrate and pass on the negated flag. */
    public final int kind;
    public final Context $context;
    public final MutableState $editable$delegate;
    public final Function $onMobileDataChange;
    public final boolean $useMobileDataForUpdates;

    /**
     * Sets kind 1. The callback is a Function1 here, as invoke casts it for that kind.
     */
    public ToggleOrSubmitAction(Context context, Function1 onMobileDataChange, boolean useMobileDataForUpdates,
            MutableState editableDelegate) {
        this.kind = 1;
        this.$context = context;
        this.$onMobileDataChange = onMobileDataChange;
        this.$useMobileDataForUpdates = useMobileDataForUpdates;
        this.$editable$delegate = editableDelegate;
    }

    /**
     * Sets kind 0 with a Function3 callback. The state must hold a String, which invoke casts and
     * trims, so "  ab " becomes "ab".
     */
    public ToggleOrSubmitAction(boolean useMobileDataForUpdates, Context context, Function3 onMobileDataChange,
            MutableState editableDelegate) {
        this.kind = 0;
        this.$useMobileDataForUpdates = useMobileDataForUpdates;
        this.$context = context;
        this.$onMobileDataChange = onMobileDataChange;
        this.$editable$delegate = editableDelegate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.$useMobileDataForUpdates) {
                    VibrationHelper.vibrate(this.$context);
                    String text = kotlin.text.StringsKt.trim((String) this.$editable$delegate.getValue()).toString();
                    ((Function3) this.$onMobileDataChange).invoke(text, null, null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                DialogComposables2.setVisible(this.$editable$delegate, false);
                VibrationHelper.vibrateLight(this.$context, false);
                ((Function1) this.$onMobileDataChange).invoke(!this.$useMobileDataForUpdates);
                return kotlin.Unit.INSTANCE;
        }
    }
}
