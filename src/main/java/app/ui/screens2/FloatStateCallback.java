/*
 * Callback that writes each Float it receives into a MutableFloatState.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateCallback implements Function1<Float, Unit> {
    public final MutableFloatState channel;
    public final int mode;

    public FloatStateCallback(MutableFloatState mutableFloatState, int mode) {
        this.mode = mode;
        this.channel = mutableFloatState;
    }

    @Override
    public final Unit invoke(Float f) {
        // Unboxes the argument, so a null Float would throw here before any write.
        float floatValue = f;
        // All three branches perform the same write, so mode does not change the result; whatever
        // its value, channel is set to the received number.
        switch (this.mode) {
            case 0:
                this.channel.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                this.channel.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.channel.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
