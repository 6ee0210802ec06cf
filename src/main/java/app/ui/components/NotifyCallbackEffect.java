/*
 * A coroutine body that, when run, reports true to an optional callback and then vibrates the
 * device through VibrationHelper when hasVibration is set. create makes a fresh copy bound to the
 * given completion. invoke builds one and runs invokeSuspend straight away, since the body has no
 * suspension point.
 */
package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotifyCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onFavoriteChanged;
    public final boolean hasVibration;
    public final Context context;

    public NotifyCallbackEffect(Function1 onFavoriteChanged, boolean hasVibration, Context context,
            Continuation completion) {
        super(2, completion);
        this.onFavoriteChanged = onFavoriteChanged;
        this.hasVibration = hasVibration;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        boolean hasVibration = this.hasVibration;
        Context context = this.context;
        // The value argument, the coroutine scope, is not stored, because the copy needs only the
        // three captured fields.
        return new NotifyCallbackEffect(onFavoriteChanged, hasVibration, context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotifyCallbackEffect effect = (NotifyCallbackEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    // Reports the change and vibrates if enabled
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure. invoke always passes Unit, so this path matters
        // only when the coroutine machinery resumes the body.
        ResultKt.throwOnFailure(result);
        Function1 onFavoriteChanged = this.onFavoriteChanged;
        // A null callback is skipped, and the vibration step still runs.
        if (onFavoriteChanged != null) {
            onFavoriteChanged.invoke(Boolean.TRUE);
        }
        if (hasVibration) {
            VibrationHelper.vibrate(context);
        }
        return Unit.INSTANCE;
    }
}
