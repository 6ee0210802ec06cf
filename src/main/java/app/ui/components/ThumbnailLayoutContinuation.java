package app.ui.components;

import androidx.compose.ui.unit.IntSizeKt;

import app.preload.PreloadManager;

import java.util.List;

public final class ThumbnailLayoutContinuation extends p0.i_2 implements w0.e_2 {
    public final PreloadManager $preloadManager;
    public final List $albums;
    public final int $startIndex;

    public ThumbnailLayoutContinuation(int startIndex, PreloadManager preloadManager, List albums, n0.c_2 continuation) {
        super(2, continuation);
        this.$preloadManager = preloadManager;
        this.$albums = albums;
        this.$startIndex = startIndex;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 continuation) {
        return new ThumbnailLayoutContinuation(this.$startIndex, this.$preloadManager, this.$albums, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body's result is dropped, so invoke always returns j0.n_2.a.
        ThumbnailLayoutContinuation continuation = (ThumbnailLayoutContinuation) create((F0.D_2) p1, (n0.c_2) p2);
        j0.n_2 unit = j0.n_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o0.a suspended = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s($result);
        // The preload size is fixed at 720 wide by 960 high, whatever the screen size.
        long size = IntSizeKt.IntSize(720, 960);
        // Preloading starts at startIndex within albums.
        this.$preloadManager.preload(this.$albums, this.$startIndex, size);
        return j0.n_2.a;
    }
}
