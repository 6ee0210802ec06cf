/*
 * Shows a short toast with a fixed prefix and the captured exception's message. create copies the
 * context and error into a fresh instance for each run, and invoke starts that instance at once
 * with Unit.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.content.Context $context;
    public final Exception $error;

    public ErrorToastAction(android.content.Context context, Exception exc, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$error = exc;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ErrorToastAction(this.$context, this.$error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no toast appears in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        String message = this.$error.getMessage();
        // An exception with no message falls back to fixed text, so concat never receives null.
        if (message == null) {
            message = "未知错误";
        }
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        android.widget.Toast.makeText(this.$context, "创建图集失败: ".concat(message), android.widget.Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
