/*
 * Replays DialogComposables2.imageTile on the Composer handed to invoke. The call covers one image
 * file with its selection, enabled, checked and visible flags and four callbacks.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.drameza.v3.data.model.ImageFile;

public final class ImageTileContent implements kotlin.jvm.functions.Function2 {
    public final ImageFile image;
    public final boolean selected;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final boolean checked;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;

    /**
     * The three Function0 parameters map by position: action to onLongClick, action2 to onClick
     * and action3 to onDismiss. They share a type, so their order is the only check.
     */
    public ImageTileContent(ImageFile imageFile, boolean selected, boolean enabled, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 action, boolean checked, boolean visible, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, int changedFlags) {
        this.image = imageFile;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = function1;
        this.onLongClick = action;
        this.checked = checked;
        this.visible = visible;
        this.onClick = action2;
        this.onDismiss = action3;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Arguments go in constructor order. The flags get bit 0 set and pass through
        // updateChangedFlags, and the Integer argument is not read.
        DialogComposables2.imageTile(this.image, this.selected, this.enabled, this.onSelect, this.onLongClick, this.checked, this.visible, this.onClick, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
