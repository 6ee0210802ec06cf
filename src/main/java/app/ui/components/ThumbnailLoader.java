/*
 * Loads a scaled bitmap for one image file. It passes the context, the file's uri and the target
 * width and height to GenieEffect.loadScaledBitmap, and returns that result as the coroutine's
 * result. create builds a fresh instance over the same captured values, and invoke runs that
 * instance at once with Unit, so each start is independent.
 */
package app.ui.components;

import android.content.Context;
import android.net.Uri;

import com.drameza.v3.data.model.ImageFile;

public final class ThumbnailLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final int $targetHeight;
    public final int $targetWidth;
    public final ImageFile $imageFile;

    public ThumbnailLoader(Context context, ImageFile imageFile, int targetWidth, int targetHeight, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$imageFile = imageFile;
        this.$targetWidth = targetWidth;
        this.$targetHeight = targetHeight;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ThumbnailLoader(this.$context, this.$imageFile, this.$targetWidth, this.$targetHeight, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThumbnailLoader) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any loading begins.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.$context;
        Uri uri = this.$imageFile.getUri();
        int width = this.$targetWidth;
        int height = this.$targetHeight;
        // No suspension point surrounds this call, so it runs on whatever thread or dispatcher the
        // caller started the coroutine on.
        return GenieEffect.loadScaledBitmap(context, uri, width, height);
    }
}
