/*
 * Coroutine body that asks a PreloadManager to preload a list of albums starting at a given index.
 * It uses a fixed target size of 720 by 960 packed into an IntSize. The body makes that single
 * call without suspending and returns Unit.
 */
package app.ui.components;

import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import java.util.List;

public final class ThumbnailLayoutContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PreloadManager $preloadManager;
    public final List $albums;
    public final int $startIndex;

    /**
     * The constructor takes startIndex, preloadManager and albums in that order, unlike the field
     * order; create passes them back in the same order.
     */
    public ThumbnailLayoutContinuation(int startIndex, PreloadManager preloadManager, List albums, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$preloadManager = preloadManager;
        this.$albums = albums;
        this.$startIndex = startIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ThumbnailLayoutContinuation(this.$startIndex, this.$preloadManager, this.$albums, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body's result is dropped, so invoke always returns kotlin.Unit.INSTANCE.
        ThumbnailLayoutContinuation continuation = (ThumbnailLayoutContinuation) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // IntSize packs width 720 and height 960 into one long, so preload receives the size as a
        // single value.
        long size = IntSizeKt.IntSize(720, 960);
        this.$preloadManager.preload(this.$albums, this.$startIndex, size);
        return kotlin.Unit.INSTANCE;
    }
}
