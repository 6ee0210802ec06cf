/*
 * Coroutine body that loads a bitmap for an ImageFile, scaled against a maximum width and height,
 * by passing the file's Uri and both limits to GenieEffect.loadScaledBitmap. It never suspends
 * itself. The first invokeSuspend call therefore returns the loaded value directly, and that value
 * becomes the coroutine's result.
 */
package app.ui.components;

import android.content.Context;
import android.net.Uri;

import com.drameza.v3.data.model.ImageFile;

public final class ImageDecodeContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final ImageFile $imageFile;
    public final int $maxWidth;
    public final int $maxHeight;

    public ImageDecodeContinuation(Context context, ImageFile imageFile, int maxWidth, int maxHeight, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$imageFile = imageFile;
        this.$maxWidth = maxWidth;
        this.$maxHeight = maxHeight;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance that carries the same context, file and limits; the
        // scope argument is ignored.
        return new ImageDecodeContinuation(this.$context, this.$imageFile, this.$maxWidth, this.$maxHeight, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ImageDecodeContinuation) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any decoding starts.
        kotlin.ResultKt.throwOnFailure($result);
        Uri uri = this.$imageFile.getUri();
        Object bitmap = GenieEffect.loadScaledBitmap(this.$context, uri, this.$maxWidth, this.$maxHeight);
        Object result = bitmap;
        return result;
    }
}
