/*
 * Reports the captured exception as a short toast made of a fixed prefix and the exception's
 * message, with a fixed fallback text when there is no message. The body never suspends and
 * returns Unit once the toast is shown.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class ErrorToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Exception $error;

    public ErrorToastJob(Context context, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$error = exc;
    }

    @Override
    public final Continuation create(Object it, Continuation onCleaned) {
        return new ErrorToastJob(this.$context, this.$error, onCleaned);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so no toast appears in that case.
        ResultKt.throwOnFailure(obj);
        String message = this.$error.getMessage();
        // getMessage() returns null for an exception built without a message. The fallback keeps
        // concat from receiving null, which would throw.
        if (message == null) {
            message = "未知错误";
        }
        Toast.makeText(this.$context, "创建图集失败: ".concat(message), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
