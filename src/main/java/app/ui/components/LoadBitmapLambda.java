/*
 * Suspend lambda that, when started in a coroutine scope, loads the stored ImageFile's Uri as a
 * bitmap through GenieEffect.loadScaledBitmap with the given width and height, and returns that
 * result as the coroutine's value.
 */
package app.ui.components;

import android.content.Context;

import com.drameza.v3.data.model.ImageFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Merupakan lambda yang memuat gambar dari Uri dengan ukuran tertentu.
 */
public final class LoadBitmapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public final ImageFile file;
    public final int width;
    public final int height;

    public LoadBitmapLambda(Context context, ImageFile file, int width, int height, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.file = file;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // A new instance for each start binds the same context, file and size to the given
        // completion.
        return new LoadBitmapLambda(this.context, this.file, this.width, this.height, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The load runs directly in invokeSuspend without suspending, so it happens on whatever
        // dispatcher the coroutine was started with; a null file would throw here on getUri.
        return GenieEffect.loadScaledBitmap(this.context, this.file.getUri(), this.width, this.height);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapLambda)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
