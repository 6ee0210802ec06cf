/*
 * A (Composer, Integer) function that calls AlbumCountHeader.albumGrid again with every argument
 * it captured: albums, cover map, click, add, selection and long-press callbacks, the selection
 * state, two colors and the enabled flag. All fields are final, so one instance always redraws the
 * same inputs, and new inputs need a new instance. The two stored change-flag words are refreshed
 * before each call. The Integer argument is only unboxed, which throws NullPointerException if it
 * is null.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.permissions.KeyedSelectState;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlbumGridContent implements kotlin.jvm.functions.Function2 {
    public final List $albums;
    public final Map $coverMap;
    public final kotlin.jvm.functions.Function1 $onAlbumClick;
    public final kotlin.jvm.functions.Function0 $onAddClick;
    public final boolean $selectionMode;
    public final Set $selectedIds;
    public final kotlin.jvm.functions.Function1 $onSelectionChange;
    public final kotlin.jvm.functions.Function1 $onLongPress;
    public final KeyedSelectState $selectState;
    public final long $backgroundColor;
    public final long $textColor;
    public final boolean $enabled;
    /**
     * albumGrid has twelve parameters, and Compose packs change bits for a limited number of
     * parameters into each int, so two words travel with the call.
     */
    public final int $changed;
    public final int $changed1;

    public AlbumGridContent(List albums, Map coverMap, kotlin.jvm.functions.Function1 onAlbumClick, kotlin.jvm.functions.Function0 onAddClick, boolean selectionMode, Set selectedIds, kotlin.jvm.functions.Function1 onSelectionChange, kotlin.jvm.functions.Function1 onLongPress, KeyedSelectState keyedSelectState, long backgroundColor, long textColor,
            boolean enabled, int changed, int changed1) {
        this.$albums = albums;
        this.$coverMap = coverMap;
        this.$onAlbumClick = onAlbumClick;
        this.$onAddClick = onAddClick;
        this.$selectionMode = selectionMode;
        this.$selectedIds = selectedIds;
        this.$onSelectionChange = onSelectionChange;
        this.$onLongPress = onLongPress;
        this.$selectState = keyedSelectState;
        this.$backgroundColor = backgroundColor;
        this.$textColor = textColor;
        this.$enabled = enabled;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 1 ORed in, the force bit telling Compose this call must run
        // instead of being skipped; the second word just passes through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        KeyedSelectState keyedSelectState = this.$selectState;
        long textColor = this.$textColor;
        boolean enabled = this.$enabled;
        AlbumCountHeader.albumGrid(this.$albums, this.$coverMap, this.$onAlbumClick, this.$onAddClick, this.$selectionMode, this.$selectedIds, this.$onSelectionChange, this.$onLongPress, keyedSelectState, this.$backgroundColor, textColor, enabled, composer, changedFlags, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
