package app.album;

import app.coroutine.TaskScope;
import app.ui.screens2.FloatStateCallback;
import coroutines.api.ContinuationHandle;
import coroutines.impl.SuspendBlock;
import coroutines.state.SuspendMarker;
import functions.ComposableContent;
import lang.UnitValue;
import runtime.RuntimeHelpers;

/**
 * Hands one captured float to a callback; PostFloatCoroutine launches it on the main dispatcher.
 */
public final class InvokeFloatCallbackCoroutine extends SuspendBlock implements ComposableContent {
    public final FloatStateCallback callback;
    public final float value;

    public InvokeFloatCallbackCoroutine(FloatStateCallback floatStateCallback, float f, ContinuationHandle continuation) {
        super(2, continuation);
        this.callback = floatStateCallback;
        this.value = f;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new InvokeFloatCallbackCoroutine(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeFloatCallbackCoroutine coroutine = (InvokeFloatCallbackCoroutine) create((TaskScope) obj, (ContinuationHandle) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // The body's return value is discarded; invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.checkResult(obj);
        FloatStateCallback floatStateCallback = this.callback;
        // The float is boxed because the callback takes an object; it is delivered once per run,
        // with no suspension.
        floatStateCallback.invoke(new Float(this.value));
        return UnitValue.INSTANCE;
    }
}
