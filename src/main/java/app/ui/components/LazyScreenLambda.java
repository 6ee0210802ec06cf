/*
 * Stores the full argument list of AlbumCountHeader.AlbumList, so invoke can call AlbumList again
 * with the same values. Those values are the album and image lists, the per-album counts and the
 * click, long-click, dismiss, toggle, rename and delete callbacks. They also include the selection
 * mode and ids, a KeyedSelectState, the theme colors and the list scroll state. The composer comes
 * from the first invoke argument, and the second is not read. Apart from rebuilding the two
 * change-flag words, the stored values are passed along as they are.
 */
package app.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.permissions.KeyedSelectState;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyScreenLambda implements kotlin.jvm.functions.Function2 {
    public final List albums;
    public final List images;
    public final Map imageCounts;
    public final kotlin.jvm.functions.Function1 onAlbumClick;
    public final kotlin.jvm.functions.Function1 onAlbumLongClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean selectionMode;
    /**
     * Only the reference to the set is stored, so AlbumList later sees whatever that same set
     * object contains when invoke runs.
     */
    public final Set selectedIds;
    public final kotlin.jvm.functions.Function1 onToggleSelection;
    public final kotlin.jvm.functions.Function1 onRename;
    public final KeyedSelectState selectState;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final long primaryColor;
    public final long secondaryColor;
    public final boolean darkTheme;
    /**
     * The same LazyListState object is handed back to AlbumList, so the scroll position it holds
     * carries over to the replayed list.
     */
    public final LazyListState listState;
    public final int changed;
    public final int changed1;

    public LazyScreenLambda(List albums, List images, Map imageCounts, kotlin.jvm.functions.Function1 onAlbumClick, kotlin.jvm.functions.Function1 onAlbumLongClick, kotlin.jvm.functions.Function0 onDismiss, boolean selectionMode, Set selectedIds, kotlin.jvm.functions.Function1 onToggleSelection, kotlin.jvm.functions.Function1 onRename, KeyedSelectState selectState, kotlin.jvm.functions.Function1 onDelete, long primaryColor, long secondaryColor, boolean darkTheme, LazyListState listState, int changed, int changed1) {
        this.albums = albums;
        this.images = images;
        this.imageCounts = imageCounts;
        this.onAlbumClick = onAlbumClick;
        this.onAlbumLongClick = onAlbumLongClick;
        this.onDismiss = onDismiss;
        this.selectionMode = selectionMode;
        this.selectedIds = selectedIds;
        this.onToggleSelection = onToggleSelection;
        this.onRename = onRename;
        this.selectState = selectState;
        this.onDelete = onDelete;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.darkTheme = darkTheme;
        this.listState = listState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changed gets its lowest bit set before adjustment, while changed1 is adjusted as it is.
        // Unlike AlbumItemContent2 there is no defaults word, so AlbumList receives only these two
        // flag words after the composer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        AlbumCountHeader.AlbumList(albums, images, imageCounts, onAlbumClick, onAlbumLongClick, onDismiss, selectionMode, selectedIds, onToggleSelection, onRename, selectState, onDelete, primaryColor, secondaryColor, darkTheme, listState, composer, changedFlags, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
