/*
 * Holds every argument of one AlbumCountHeader.AlbumItem call, so the same item can be drawn again
 * with the same album, cover image, click callbacks, selection flags, colors, theme flag and
 * modifier. invoke takes the Composer from its first argument and ignores the second. It then
 * rebuilds the two change-flag words from the stored ones and calls AlbumItem, passing defaults
 * through unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

public final class AlbumItemContent2 implements kotlin.jvm.functions.Function2 {
    public final Album album;
    public final ImageFile coverImage;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final boolean isSelected;
    public final boolean selectionMode;
    public final long primaryColor;
    public final long secondaryColor;
    public final boolean darkTheme;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public AlbumItemContent2(Album album, ImageFile coverImage, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, boolean isSelected, boolean selectionMode, long primaryColor, long secondaryColor, boolean darkTheme, Modifier modifier, int changed, int changed1, int defaults) {
        this.album = album;
        this.coverImage = coverImage;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.isSelected = isSelected;
        this.selectionMode = selectionMode;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.darkTheme = darkTheme;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The lowest bit of the first flag word is set before updateChangedFlags adjusts it. The
        // second word is adjusted without that bit, so only changed carries the extra bit into
        // AlbumItem.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        AlbumCountHeader.AlbumItem(album, coverImage, onClick, onLongClick, isSelected, selectionMode, primaryColor, secondaryColor, darkTheme, modifier, composer, changedFlags, changedFlags1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
