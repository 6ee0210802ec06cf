/*
 * Coroutine body that asks the preload manager to preload the image list around the current page
 * at a fixed 1080 by 1440 size. It then completes without suspending.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

public final class PreviewSizeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PreloadManager renderer;
    public final List<ImageFile> images;
    public final MutableState<PageIndex> pageIndexState;

    public PreviewSizeEffect(PreloadManager preloadManager, List<ImageFile> images, MutableState<PageIndex> mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.renderer = preloadManager;
        this.images = images;
        this.pageIndexState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Each launch gets a fresh instance sharing the same manager, list and page state, bound
        // to the new continuation.
        return new PreviewSizeEffect(this.renderer, this.images, this.pageIndexState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PreviewSizeEffect) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any preload starts.
        kotlin.ResultKt.throwOnFailure($result);
        // The page index is read when the body runs, not when the effect is built, so a later page
        // change needs a new run.
        int i = ((PageIndex) this.pageIndexState.getValue()).index;
        // IntSize packs both dimensions into one long, with width 1080 in the high 32 bits and
        // height 1440 in the low 32 bits.
        long size = IntSizeKt.IntSize(1080, 1440);
        this.renderer.preload(this.images, i, size);
        return kotlin.Unit.INSTANCE;
    }
}
