/*
 * Click handler with two behaviours, chosen by which constructor is used. The Context, boolean,
 * MutableState form sets kind 1, and the boolean, Context, Function0 form sets kind 0. target
 * holds either a state or a callback and is cast to match the kind.
 */
package app.ui.components;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0
{
    public final int kind;

    public final Context context;
    public final boolean isDesktop;

    /**
     * Typed Object because it is a MutableState for kind 1 and a Function0 for kind 0.
     */
    public final Object target;

    public ClickAction(Context context, boolean isDesktop, MutableState target)
    {
        this.kind = 1;
        this.context = context;
        this.isDesktop = isDesktop;
        this.target = target;
    }

    public ClickAction(boolean isDesktop, Context context, Function0 target)
    {
        this.kind = 0;
        this.isDesktop = isDesktop;
        this.context = context;
        this.target = target;
    }


    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {

                // On desktop kind 0 does nothing: there is no vibration and no callback.
                if (!isDesktop) {
                    VibrationHelper.vibrateMedium(context);
                    ((Function0) target).invoke();
                }

                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 vibrates lightly on both paths. It then shows a short toast on desktop,
                // or sets the state to true otherwise.
                VibrationHelper.vibrateLight(context, false);
                if (isDesktop) {
                    Toast.makeText(context, "小组件已添加到桌面", Toast.LENGTH_SHORT).show();
                } else {

                    Object state = (MutableState) target;
                    Boolean value = true;
                    ((MutableState) state).setValue(value);

                }
                return Unit.INSTANCE;
            }
        }
    }
}
