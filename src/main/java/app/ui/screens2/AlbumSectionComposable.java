/*
 * Captures the inputs of one albumSection call so the section can be drawn again with the same
 * values. The constructor stores its 19 arguments. invoke adjusts the two flag words and calls
 * AlbumComposables.albumSection with the 17 stored values in field order, then the Composer and
 * the two words. Nothing is validated or changed in between.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Rekompozicny lambda pre AlbumComposables.albumSection.
 */
public final class AlbumSectionComposable implements kotlin.jvm.functions.Function2 {
    public final List albums;
    public final List tags;
    public final List folders;
    public final kotlin.jvm.functions.Function3 header;
    public final kotlin.jvm.functions.Function1 onTitle;
    public final kotlin.jvm.functions.Function1 onSubtitle;
    public final kotlin.jvm.functions.Function1 onLeft;
    public final kotlin.jvm.functions.Function1 onRight;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onItem;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final boolean isVisible;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function1 footer;
    /**
     * count is an int passed as is, in position 16. It is not compared with the size of any of the
     * three lists here.
     */
    public final int count;
    public final kotlin.jvm.functions.Function0 onExtra;
    /**
     * flagsA and flagsB are only adjusted and passed back; invoke never reads their bits.
     */
    public final int flagsA;
    public final int flagsB;

    public AlbumSectionComposable(List albums, List tags, List folders, kotlin.jvm.functions.Function3 header, kotlin.jvm.functions.Function1 onTitle, kotlin.jvm.functions.Function1 onSubtitle, kotlin.jvm.functions.Function1 onLeft, kotlin.jvm.functions.Function1 onRight, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onItem, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, boolean isVisible, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 footer, int count, kotlin.jvm.functions.Function0 onExtra, int flagsA, int flagsB) {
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

    /**
     * The first statement requires obj2 to be an Integer, throwing ClassCastException, or
     * NullPointerException for null, before albumSection runs. obj becomes the Composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // flagsA gets its lowest bit set before adjustment, so 4 goes in as 5; flagsB goes through
        // as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        // These locals only rename count and onExtra; the call receives the same values.
        int itemCount = this.count;
        kotlin.jvm.functions.Function0 extra = this.onExtra;
        // Order must match albumSection. There are runs of same-typed parameters (three Lists,
        // four kotlin.jvm.functions.Function1 in a row), so a swap would still compile. The Composer, flagsA and flagsB
        // come last.
        AlbumComposables.albumSection(this.albums, this.tags, this.folders, this.header, this.onTitle, this.onSubtitle, this.onLeft, this.onRight, this.content, this.onItem, this.onPrimary, this.onSecondary, this.isVisible, this.onClose, this.footer, itemCount, extra, (Composer) obj, updatedFlags, updatedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
