package app.album;

import app.coroutine.CoroutineBuilders;
import app.coroutine.DispatcherHolder;
import app.coroutine.RootJob;
import app.ui.screens2.FloatStateCallback;
import collections.MathUtils;
import coroutines.api.ContextChain;
import coroutines.api.ContinuationHandle;
import coroutines.impl.SuspendBlock;
import coroutines.state.SuspendMarker;
import dispatch.MainDispatcher;
import dispatch.ScopeWrapper;
import functions.ComposableContent;
import lang.UnitValue;
import runtime.RuntimeHelpers;
import scheduling.SchedulerDispatcher;

/**
 * Takes a float and forwards it to the callback through a block launched with the global job plus
 * the main dispatcher.
 */
public final class PostFloatCoroutine extends SuspendBlock implements ComposableContent {
    public final FloatStateCallback callback;
    public float value;

    public PostFloatCoroutine(FloatStateCallback floatStateCallback, ContinuationHandle continuation) {
        super(2, continuation);
        this.callback = floatStateCallback;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        FloatStateCallback floatStateCallback = this.callback;
        PostFloatCoroutine coroutine = new PostFloatCoroutine(floatStateCallback, continuation);
        // The value comes from the first argument as a Number, so invoke boxes its float before
        // calling create.
        coroutine.value = ((Number) obj).floatValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ContinuationHandle continuation = (ContinuationHandle) obj2;
        PostFloatCoroutine coroutine = (PostFloatCoroutine) create(Float.valueOf(floatValue), continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatStateCallback floatStateCallback = callback;
        // callback and value are read into locals before checkResult, and those locals are handed
        // to the launched block.
        float f = value;
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.checkResult(obj);
        // Deliver the value to the callback on the main dispatcher
        RootJob job = CoroutineBuilders.globalScope();
        SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        ContextChain context = MathUtils.plus(job, MainDispatcher.instance);
        // The launched block gets its own copy of f and a null continuation; Unit is returned as
        // soon as launch returns.
        CoroutineBuilders.launch(new ScopeWrapper(context), null, new InvokeFloatCallbackCoroutine(floatStateCallback, f, null), 3);
        return UnitValue.INSTANCE;
    }
}
