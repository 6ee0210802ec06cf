/*
 * Suspend body that asks PreloadManager to preload up to four list entries after a base index,
 * each requested at 1080 by 1440. Only the upper bound of the list is checked, and the body
 * returns Unit without suspending.
 */
package app.ui.components;

import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import java.util.List;

public final class PagePrefetchContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Base index; offsets 1 to 4 are added to it, so the base entry itself is never requested
     * here.
     */
    public final int $ambientMotionModifier;
    public final List $imageHeight;
    public final PreloadManager $imageTransform;

    /**
     * The constructor takes the index, the manager and then the list; create passes them back in
     * that order.
     */
    public PagePrefetchContinuation(int i, PreloadManager preloadManager, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$ambientMotionModifier = i;
        this.$imageHeight = list;
        this.$imageTransform = preloadManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PagePrefetchContinuation(this.$ambientMotionModifier, this.$imageTransform, this.$imageHeight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagePrefetchContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Preload the next four entries at 1080x1440.
        for (int i = 1; i < 5; i++) {
            int i2 = this.$ambientMotionModifier + i;
            // Indexes at or past the end are skipped, so near the tail fewer requests go out: with
            // size 10 and base 7, only 8 and 9 are preloaded.
            if (i2 < this.$imageHeight.size()) {
                // The whole list goes along with the index, so the manager reads the entry from
                // the list itself.
                this.$imageTransform.preload(this.$imageHeight, i2, IntSizeKt.IntSize(1080, 1440));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
