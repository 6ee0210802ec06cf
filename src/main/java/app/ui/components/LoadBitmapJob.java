/*
 * Coroutine body that loads a bitmap for an image's Uri at a target width and height through
 * GenieEffect.loadScaledBitmap. Whatever that call returns becomes the coroutine's result, because
 * invokeSuspend returns it directly.
 */
package app.ui.components;

import android.content.Context;
import android.net.Uri;

import com.drameza.v3.data.model.ImageFile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Context context;
    public final ImageFile image;
    public final int width;
    public final int height;

    public LoadBitmapJob(Context context, ImageFile image, int width, int height, Continuation $completion) {
        super(2, $completion);
        this.context = context;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        int width = this.width;
        int height = this.height;
        // The context and image are shared by reference with the new copy; only the completion
        // differs.
        return new LoadBitmapJob(context, image, width, height, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((LoadBitmapJob)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows before any loading starts.
        ResultKt.throwOnFailure($result);

        Context context = this.context;
        Uri uri = image.getUri();

        int width = this.width;
        int height = this.height;

        // This is an ordinary call, not a suspending one. It runs on whatever dispatcher the
        // caller launched this job on, and this body never suspends.
        return GenieEffect.loadScaledBitmap(context, uri, width, height);
    }

}
