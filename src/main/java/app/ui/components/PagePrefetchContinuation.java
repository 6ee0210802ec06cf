package app.ui.components;

import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import java.util.List;

/**
 * Coroutine body that asks the PreloadManager to preload entries after the index held in
 * $ambientMotionModifier.
 */
public final class PagePrefetchContinuation extends p0.i_2 implements w0.e_2 {
    public final int $ambientMotionModifier;
    public final List $imageHeight;
    public final PreloadManager $imageTransform;

    public PagePrefetchContinuation(int i, PreloadManager preloadManager, List list, n0.c_2 continuation) {
        super(2, continuation);
        this.$ambientMotionModifier = i;
        this.$imageHeight = list;
        this.$imageTransform = preloadManager;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new PagePrefetchContinuation(this.$ambientMotionModifier, this.$imageTransform, this.$imageHeight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagePrefetchContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // Preload the next four entries at 1080x1440.
        for (int i = 1; i < 5; i++) {
            int i2 = this.$ambientMotionModifier + i;
            // Indices past the end of the list are skipped instead of clamped.
            if (i2 < this.$imageHeight.size()) {
                this.$imageTransform.preload(this.$imageHeight, i2, IntSizeKt.IntSize(1080, 1440));
            }
        }
        return j0.n_2.a;
    }
}
