/*
 * Callback that gives haptic feedback through VibrationHelper and then sets granted to true. kind
 * chooses only the vibration: 2 calls vibrateMedium, while 0, 1, 3 to 6 and any other value call
 * vibrateLight with false. Every branch writes Boolean.TRUE and returns Unit, so granted never
 * goes back to false here.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;

public final class PermissionRequester implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;
    public final MutableState granted;

    /**
     * kind is the last constructor parameter though it is the first field. Any int is accepted,
     * since the switch has a default.
     */
    public PermissionRequester(final Context context, final MutableState granted, final int kind) {
        this.kind = kind;
        this.context = context;
        this.granted = granted;
    }

    @Override
    public final Object invoke() {
        // The vibration comes first, so feedback is issued before the granted write can trigger
        // recomposition of anything observing it.
        switch (kind) {
            case 0 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 2 -> {
                VibrationHelper.vibrateMedium(context);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 3 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 4 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 5 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 6 -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                VibrationHelper.vibrateLight(context, false);
                granted.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
