/*
 * A coroutine body that sets a shared showTooltip state to true when the captured threshold is
 * above 1.5, and never sets it back to false. invoke creates a copy for the given completion and
 * runs it at once.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollThresholdEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float threshold;
    public final MutableState showTooltip;

    public ScrollThresholdEffect(float threshold, MutableState showTooltip, Continuation completion) {
        super(2, completion);
        this.threshold = threshold;
        this.showTooltip = showTooltip;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScrollThresholdEffect(threshold, showTooltip, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScrollThresholdEffect effect = (ScrollThresholdEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    // Shows the tooltip once the threshold exceeds 1.5
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The test is strictly greater: 1.5 itself leaves the state alone while 1.6 sets it, and
        // NaN never passes.
        if (threshold > 1.5F) {
            MutableState showTooltip = this.showTooltip;
            // Reading first avoids a write when the tooltip already shows. The stored value must
            // be a non-null Boolean, or unboxing throws.
            if (!(Boolean) showTooltip.getValue()) {
                showTooltip.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
