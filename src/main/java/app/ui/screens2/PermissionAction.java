/*
 * Click handler that vibrates the device and updates two Compose state holders. The mode chosen at
 * construction decides which values are written.
 */
package app.ui.screens2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.permissions.VibrationHelper;

public final class PermissionAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final Context context;
    public final MutableState granted;
    public final MutableState shown;

    /**
     * mode is the last parameter but is stored first; context and the two states are kept for
     * every click.
     */
    public PermissionAction(Context context, MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.context = context;
        this.granted = mutableState;
        this.shown = mutableState2;
    }

    @Override
    public kotlin.Unit invoke() {
        switch (this.mode) {
            // Mode 0 gives medium vibration and sets both states to true, so granted and shown
            // read true together.
            case 0: {
                VibrationHelper.vibrateMedium(this.context);
                // One boxed Boolean is shared by both writes.
                Boolean _true = true;
                this.granted.setValue(_true);
                this.shown.setValue(_true);
                return kotlin.Unit.INSTANCE;
            }
            // Mode 1 also vibrates at medium strength. It records the result as not granted but
            // still marks it shown.
            case 1: {
                VibrationHelper.vibrateMedium(this.context);
                this.granted.setValue(false);
                this.shown.setValue(true);
                return kotlin.Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 uses light vibration and clears granted. The shown state
            // receives kotlin.collections.EmptySet.INSTANCE instead of a Boolean.
            default: {
                VibrationHelper.vibrateLight(this.context, false);
                this.granted.setValue(false);
                this.shown.setValue(kotlin.collections.EmptySet.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
