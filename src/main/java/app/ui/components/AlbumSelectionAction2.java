/*
 * Click action for an album item: in selection mode it toggles the album's id in a copy of the
 * selected-id set and reports the copy; otherwise it reports the album.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Aksi klik album: memperbarui kumpulan id terpilih saat mode pilih aktif,
 * atau meneruskan album ke callback.
 */
public final class AlbumSelectionAction2 implements Function0 {
    public final boolean selectionMode;
    public final Function1 onSelectionChange;

    public final Set selectedIds;
    public final Album album;
    public final Function1 onAlbumClick;

    public AlbumSelectionAction2(boolean selectionMode, Function1 onSelectionChange, Set selectedIds, Album album, Function1 onAlbumClick) {
        this.selectionMode = selectionMode;
        this.onSelectionChange = onSelectionChange;
        this.selectedIds = selectedIds;
        this.album = album;
        this.onAlbumClick = onAlbumClick;
    }

    @Override
    public final Object invoke() {
        Album album = this.album;
        if (this.selectionMode) {
            // Copying leaves the caller's selectedIds unchanged and gives onSelectionChange a new
            // set that keeps insertion order.
            LinkedHashSet updated = new LinkedHashSet(this.selectedIds);
            // add returns false if the id is already present, so it is removed instead: clicking a
            // with {a,b} gives {b}, and clicking c gives {a,b,c}.
            if (!updated.add(album.getId())) updated.remove(album.getId());
            this.onSelectionChange.invoke(updated);
        } else {
            this.onAlbumClick.invoke(album);
        }

        return Unit.INSTANCE;
    }

}
