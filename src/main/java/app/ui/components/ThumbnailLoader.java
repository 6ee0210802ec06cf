package app.ui.components;

import android.content.Context;
import android.net.Uri;

import com.drameza.v3.data.model.ImageFile;

/**
 * Two-argument block, as super(2, ...) declares, that loads the bitmap for the file's uri at the
 * captured target size.
 */
public final class ThumbnailLoader extends p0.i_2 implements w0.e_2 {
    public final Context $context;
    public final int $targetHeight;
    public final int $targetWidth;
    public final ImageFile $imageFile;

    public ThumbnailLoader(Context context, ImageFile imageFile, int targetWidth, int targetHeight, n0.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$imageFile = imageFile;
        this.$targetWidth = targetWidth;
        this.$targetHeight = targetHeight;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 continuation) {
        // Each invocation gets a fresh instance with the same captures; the value argument is
        // ignored.
        return new ThumbnailLoader(this.$context, this.$imageFile, this.$targetWidth, this.$targetHeight, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThumbnailLoader) create((F0.D_2) p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(result);
        Context context = this.$context;
        Uri uri = this.$imageFile.getUri();
        int width = this.$targetWidth;
        int height = this.$targetHeight;
        // Nothing is awaited here; the decoder's result is returned as is.
        return BitmapDecoder.loadScaledBitmap(context, uri, width, height);
    }
}
