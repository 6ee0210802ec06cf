package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

/**
 * Coroutine body that preloads the image list around the current page each time it is launched.
 */
public final class PreviewSizeEffect extends p0.i_2 implements w0.e_2 {
    public final PreloadManager renderer;
    public final List<ImageFile> images;
    public final MutableState<PageIndex> pageIndexState;

    public PreviewSizeEffect(PreloadManager preloadManager, List<ImageFile> images, MutableState<PageIndex> mutableState, n0.c_2 continuation) {
        this.renderer = preloadManager;
        this.images = images;
        this.pageIndexState = mutableState;
        super(2, continuation);
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 $completion) {
        return new PreviewSizeEffect(this.renderer, this.images, this.pageIndexState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PreviewSizeEffect) create(p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o0.a suspended = o0.a.COROUTINE_SUSPENDED;

        a1.c_2.s($result);
        // The page is read when the body runs, not when it was created, so the latest index is
        // used.
        int i = ((PageIndex) this.pageIndexState.getValue()).index;
        // Fixed 1080 by 1440 target packed into one long by IntSize, whatever the screen size.
        long size = IntSizeKt.IntSize(1080, 1440);
        this.renderer.preload(this.images, i, size);
        return j0.n_2.a;
    }
}
