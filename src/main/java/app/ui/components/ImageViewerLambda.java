/*
 * Stores every argument of an image page composable and repeats the call with a new Composer. The
 * variant picks the target: 0 calls ZoomableImage.zoomableImage and any other value calls
 * AlbumToolbar.imagePage. Both receive the same eleven values in the same order, plus two rebuilt
 * change-flag words.
 */
package app.ui.components;

import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens2.AlbumToolbar;
import coil.ImageLoader;
import com.drameza.v3.data.model.ImageFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageViewerLambda implements Function2 {
    /**
     * Passed last to the constructor and never checked, so any non-zero value behaves like 1.
     */
    public final int variant;
    public final ImageFile file;
    public final ImageLoader loader;
    public final boolean isCurrentPage;
    public final boolean showControls;
    public final boolean enableZoom;
    public final int index;
    public final Function0 onDismiss;
    public final Window window;
    public final int count;
    public final Function1 onIndexChange;
    public final Function1 onImagesNeeded;
    /**
     * Two flag words cover the eleven arguments. On invoke both go through updateChangedFlags, and
     * only changedFlags gets bit 0 added first.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ImageViewerLambda(ImageFile file, ImageLoader loader, boolean isCurrentPage, boolean showControls,
            boolean enableZoom, int index, Function0 onDismiss, Window window, int count, Function1 onIndexChange,
            Function1 onImagesNeeded, int changedFlags, int changedFlags1, int variant) {
        // References are kept as given, not copied, so the restart sees the same file, loader,
        // window and callback objects.
        this.variant = variant;
        this.file = file;
        this.loader = loader;
        this.isCurrentPage = isCurrentPage;
        this.showControls = showControls;
        this.enableZoom = enableZoom;
        this.index = index;
        this.onDismiss = onDismiss;
        this.window = window;
        this.count = count;
        this.onIndexChange = onIndexChange;
        this.onImagesNeeded = onImagesNeeded;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    // Restarts the composable chosen by the variant with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The caller's changedArg is not read. Flags come from the stored words, with
                    // bit 0 set on the first.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                    ImageFile file = this.file;
                    Function1 onIndexChange = this.onIndexChange;
                    Function1 onImagesNeeded = this.onImagesNeeded;
                    // The argument order must match zoomableImage exactly. Ints and booleans sit
                    // side by side, so a swap would still compile but pass the wrong values.
                    ZoomableImage.zoomableImage(file, loader, isCurrentPage, showControls, enableZoom, index,
                            onDismiss, window, count, onIndexChange, onImagesNeeded, composer, updateChangedFlags,
                            updateChangedFlags1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same steps as variant 0 with the other target, so any change to the argument
                    // list must be made in both branches.
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                    ImageFile file = this.file;
                    Function1 onIndexChange = this.onIndexChange;
                    Function1 onImagesNeeded = this.onImagesNeeded;
                    AlbumToolbar.imagePage(file, loader, isCurrentPage, showControls, enableZoom, index, onDismiss,
                            window, count, onIndexChange, onImagesNeeded, composer, updateChangedFlags,
                            updateChangedFlags1);
                    return Unit.INSTANCE;
                }
        }
    }
}
