/*
 * Restart lambda that calls SystemAlbumViewScreenKt.PhotoGridItem again with the image file,
 * selected flag, enabled flag and click callback captured at construction. This lets the item be
 * composed again without its caller.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drameza.v3.data.model.ImageFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// 以捕获的参数重新调用 PhotoGridItem
public final class ImageFileItemContent implements Function2 {
    public final ImageFile imageFile; public final boolean selected; public final boolean enabled;
    public final Function1 onClick; public final int changedFlags;
    public ImageFileItemContent(ImageFile imageFile, boolean selected, boolean enabled, Function1 onClick, int changedFlags) {
        this.imageFile = imageFile; this.selected = selected; this.enabled = enabled;
        this.onClick = onClick; this.changedFlags = changedFlags;
    }
    @Override public Object invoke(Object c, Object i) {
        Composer composer = (Composer)c; ((Integer)i).intValue();
        // The Integer argument is unboxed but ignored. Instead, the stored changedFlags, with bit
        // 0 set, pass through updateChangedFlags and go to PhotoGridItem. For example,
        // changedFlags 6 becomes 7 before the update.
        int u = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SystemAlbumViewScreenKt.PhotoGridItem(imageFile, selected, enabled, onClick, composer, u);
        return Unit.INSTANCE;
    }
}
