/*
 * Handles one tap on an album. In multi-select mode it toggles the album's id in a fresh copy of
 * the selection and passes that copy to the selection callback. Otherwise it passes the album to
 * the open callback, unless suppressOpen is set.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Album click action: updates the selection with the album id while multi-selecting,
 * otherwise opens the album unless opening is suppressed.
 */
public final class AlbumSelectionAction implements kotlin.jvm.functions.Function0 {
    public final boolean multiSelect;
    public final kotlin.jvm.functions.Function1 onSelectionChanged;
    /**
     * The current selection. It is only read here and copied; it is never modified.
     */
    public final Set selectedIds;
    public final Album album;
    public final boolean suppressOpen;
    public final kotlin.jvm.functions.Function1 onOpenAlbum;

    public AlbumSelectionAction(boolean multiSelect, kotlin.jvm.functions.Function1 onSelectionChanged, Set selectedIds, Album album, boolean suppressOpen, kotlin.jvm.functions.Function1 onOpenAlbum) {
        this.multiSelect = multiSelect;
        this.onSelectionChanged = onSelectionChanged;
        this.selectedIds = selectedIds;
        this.album = album;
        this.suppressOpen = suppressOpen;
        this.onOpenAlbum = onOpenAlbum;
    }

    @Override
    public Object invoke() {
        Album album = this.album;
        if (multiSelect) {
            String id = album.getId();
            Set selected = selectedIds;
            // Copying leaves the caller's set as it was. LinkedHashSet keeps the existing order
            // and appends a newly added id at the end.
            LinkedHashSet newSet = new LinkedHashSet(selected);
            // add returns false when the id is already present, so that case removes it instead.
            // With {a, b}, tapping c gives {a, b, c} and tapping b gives {a}.
            if (!newSet.add(id)) newSet.remove(id);
            onSelectionChanged.invoke(newSet);
        } else if (!suppressOpen) {
            onOpenAlbum.invoke(album);
        }
        return kotlin.Unit.INSTANCE;
    }
}
