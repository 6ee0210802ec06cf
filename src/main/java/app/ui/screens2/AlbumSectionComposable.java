package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Rekompozicny lambda pre AlbumComposables.albumSection.
 */
public final class AlbumSectionComposable implements w0.e_2 {
    /**
     * Holds every argument of one AlbumComposables.albumSection call so the same call can be
     * repeated.
     */
    public final List albums;
    public final List tags;
    public final List folders;
    public final w0.f_2 header;
    public final w0.c_2 onTitle;
    public final w0.c_2 onSubtitle;
    public final w0.c_2 onLeft;
    public final w0.c_2 onRight;
    public final w0.e_2 content;
    public final w0.c_2 onItem;
    public final w0.a onPrimary;
    public final w0.a onSecondary;
    public final boolean isVisible;
    public final w0.a onClose;
    public final w0.c_2 footer;
    public final int count;
    public final w0.a onExtra;
    public final int flagsA;
    public final int flagsB;

    public AlbumSectionComposable(List albums, List tags, List folders, w0.f_2 header, w0.c_2 onTitle, w0.c_2 onSubtitle, w0.c_2 onLeft, w0.c_2 onRight, w0.e_2 content, w0.c_2 onItem, w0.a onPrimary, w0.a onSecondary, boolean isVisible, w0.a onClose, w0.c_2 footer, int count, w0.a onExtra, int flagsA, int flagsB) {
        this.albums = albums;
        this.tags = tags;
        this.folders = folders;
        this.header = header;
        this.onTitle = onTitle;
        this.onSubtitle = onSubtitle;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.content = content;
        this.onItem = onItem;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.isVisible = isVisible;
        this.onClose = onClose;
        this.footer = footer;
        this.count = count;
        this.onExtra = onExtra;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument must be an Integer and is otherwise unused. Only flagsA gets bit 0
        // set.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        int itemCount = this.count;
        w0.a extra = this.onExtra;
        // Order must match albumSection. There are runs of same-typed parameters (three Lists,
        // four w0.c_2 in a row), so a swap would still compile. The Composer, flagsA and flagsB
        // come last.
        AlbumComposables.albumSection(this.albums, this.tags, this.folders, this.header, this.onTitle, this.onSubtitle, this.onLeft, this.onRight, this.content, this.onItem, this.onPrimary, this.onSecondary, this.isVisible, this.onClose, this.footer, itemCount, extra, (Composer) obj, updatedFlags, updatedFlags2);
        return j0.n_2.a;
    }
}
