/*
 * Replays one ScreenComponents.albumItem call as a two-argument function of a Composer and an
 * Integer. The constructor captures every argument of the call, including the changed bitmask, in
 * final fields. invoke casts its first argument to Composer, unboxes and ignores the second, and
 * calls albumItem again with the captured values. Each invoke returns Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drameza.v3.data.model.Album;

public final class AlbumComposable implements kotlin.jvm.functions.Function2 {
    public final Album album;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final long padding;
    public final long spacing;
    public final long elevation;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onDelete;
    /**
     * Changed bitmask from the first call. It is never updated, so every replay starts from the
     * same mask.
     */
    public final int changed;

    public AlbumComposable(
            final Album album,
            final boolean isSelected,
            final boolean isEnabled,
            final boolean isVisible,
            final long padding,
            final long spacing,
            final long elevation,
            final kotlin.jvm.functions.Function0 onClick,
            final kotlin.jvm.functions.Function0 onLongClick,
            final kotlin.jvm.functions.Function0 onDelete,
            final int changed) {
        this.album = album;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.padding = padding;
        this.spacing = spacing;
        this.elevation = elevation;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1) {
        final Composer composer = (Composer) obj;
        ((Integer) obj1).intValue();
        // changed | 1 sets bit 0 before updateChangedFlags, so a captured mask of 6 is passed on
        // as updateChangedFlags(7).
        ScreenComponents.albumItem(album, isSelected, isEnabled, isVisible, padding, spacing, elevation, onClick, onLongClick, onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
