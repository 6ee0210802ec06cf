/*
 * Coroutine body that shows a short toast reporting a failed creation. The text is a fixed prefix
 * plus the captured exception's message. The context and exception are captured once and copied
 * into each fresh instance that create binds to a continuation.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Exception $e;

    public ErrorToast(Context context, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$e = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance, so the captured values travel with the new continuation.
        return new ErrorToast(this.$context, this.$e, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((ErrorToast) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so no toast is shown in that case.
        ResultKt.throwOnFailure(obj);
        String message = this.$e.getMessage();
        // A null message is replaced by a fixed fallback text, so concat never receives null.
        Toast.makeText(this.$context, "创建图集失败: ".concat(message != null ? message : "未知错误"), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
