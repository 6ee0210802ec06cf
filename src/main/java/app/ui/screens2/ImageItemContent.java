/*
 * Replays AlbumToolbar.imageItem on the Composer that invoke receives. The call covers one image
 * with its loader, selection and enabled state, tag list, and click and long-click actions.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import coil.ImageLoader;
import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;

public final class ImageItemContent implements kotlin.jvm.functions.Function2 {
    public final ImageFile image;
    public final ImageLoader loader;
    public final boolean selected;
    public final boolean enabled;
    public final ArrayList tags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changedFlags;

    /**
     * The tag list is stored by reference, so later changes to that ArrayList are seen on replay.
     * action becomes the click handler and action2 the long-click handler.
     */
    public ImageItemContent(ImageFile imageFile, ImageLoader imageLoader, boolean selected, boolean enabled, ArrayList arrayList, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, int changedFlags) {
        this.image = imageFile;
        this.loader = imageLoader;
        this.selected = selected;
        this.enabled = enabled;
        this.tags = arrayList;
        this.onClick = action;
        this.onLongClick = action2;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Only the captured flags, with bit 0 set, reach imageItem; the runtime's int is
        // discarded.
        AlbumToolbar.imageItem(this.image, this.loader, this.selected, this.enabled, this.tags, this.onClick, this.onLongClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
