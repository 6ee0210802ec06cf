/*
 * Handles a switch change. After a light vibration it passes the new Boolean to onResult or, for
 * the deletion setting, the matching DeletionStrategy. kind fixes the branch for the life of the
 * instance. Kinds 0 to 6 all behave alike and forward the Boolean unchanged, while every other
 * kind converts it.
 */
package app.ui.screens2;

import android.content.Context;

import app.permissions.VibrationHelper;
import app.settings.DeletionStrategy;

/**
 * Callback prepinaca: po vibracii posle novu hodnotu cez [onResult]; posledna varianta ju
 * prevedie na DeletionStrategy (zapnute = ASK_EVERY_TIME, inak MANUAL_IN_ALBUMS).
 */
public final class PermissionToggleCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Only two behaviours exist. Values 0 to 6 forward a Boolean, and any other value, such as 7
     * or a negative, sends a DeletionStrategy. onResult must accept the type that matches its
     * kind.
     */
    public final int kind;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onResult;

    /**
     * The parameter order is context, onResult, kind, which differs from the field order.
     */
    public PermissionToggleCallback(Context context, kotlin.jvm.functions.Function1 onResult, int kind) {
        this.kind = kind;
        this.context = context;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean or null; any other type throws ClassCastException here.
        Boolean value = (Boolean) obj;
        switch (this.kind) {
            case 0:
                // A null value throws NullPointerException here, before any vibration. The default
                // branch fails the same way when it unboxes.
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 1:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 2:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 3:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 4:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 5:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            case 6:
                value.getClass();
                VibrationHelper.vibrateLight(this.context, false);
                this.onResult.invoke(value);
                break;
            default:
                boolean askEveryTime = value;
                VibrationHelper.vibrateLight(this.context, false);
                DeletionStrategy strategy = askEveryTime ? DeletionStrategy.ASK_EVERY_TIME : DeletionStrategy.MANUAL_IN_ALBUMS;
                this.onResult.invoke(strategy);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
