/*
 * Zero-argument action that, with a light vibration, asks onToggle to set the enabled flag to the
 * value its variant targets, and does nothing if the flag already has that value.
 */
package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Aksi untuk mengubah toggle dengan haptic feedback.
 */
public final class ToggleAction implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final Context context;
    public final Function1 onToggle;

    public ToggleAction(boolean enabled, Context context, Function1 onToggle, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.context = context;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke() {
        // Variant 0 only turns off, reporting false when enabled is true; any other variant only
        // turns on, reporting true when enabled is false.
        switch (this.variant) {
            case 0:
                if (this.enabled) {
                    VibrationHelper.vibrateLight(this.context, false);
                    this.onToggle.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                if (!this.enabled) {
                    VibrationHelper.vibrateLight(this.context, false);
                    this.onToggle.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }

}
