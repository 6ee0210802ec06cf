/*
 * Captures every argument of one AlbumIdOpenAction.albumScreen call, including three flag words,
 * so the call can be replayed with whatever Composer the lambda is invoked with. The constructor
 * only stores values. invoke adjusts the flag words, copies each field to a local and passes them
 * back in the same order, returning Unit. The flag word given at invoke time is ignored in favour
 * of the stored ones.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drameza.v3.data.model.Album;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class AlbumScreenLambda implements Function2 {
    public final Album album;
    public final List items;
    public final long titleColor;
    public final long subtitleColor;
    public final boolean showCover;
    public final boolean enabled;
    public final boolean visible;
    public final Function3 layout;
    public final Function0 onAddClick;
    public final Function0 onDeleteClick;
    public final Function0 onEditClick;
    public final Function0 onShareClick;
    public final Function1 onSortClick;
    public final boolean showFab;
    public final Function1 onMoreClick;
    public final Function0 onClose;
    public final List tags;
    public final List groups;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function1 onLongPress;
    /**
     * The three flag words are forwarded after the composer, in this order, as the last three
     * albumScreen arguments.
     */
    public final int changedFlags;
    public final int changedFlagsB;
    public final int changedFlagsC;

    /**
     * Parameter order mirrors albumScreen without its composer, so callers must pass values in
     * that order. Adjacent boolean and Function0 parameters share types, so a swapped pair would
     * not be caught by the compiler.
     */
    public AlbumScreenLambda(Album album, List items, long titleColor, long subtitleColor, boolean showCover, boolean enabled, boolean visible, Function3 layout, Function0 onAddClick, Function0 onDeleteClick, Function0 onEditClick, Function0 onShareClick, Function1 onSortClick, boolean showFab, Function1 onMoreClick, Function0 onClose, List tags, List groups, Function2 leading, Function2 trailing, Function1 onLongPress, int changedFlags, int changedFlagsB, int changedFlagsC) {
        this.album = album;
        this.items = items;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.showCover = showCover;
        this.enabled = enabled;
        this.visible = visible;
        this.layout = layout;
        this.onAddClick = onAddClick;
        this.onDeleteClick = onDeleteClick;
        this.onEditClick = onEditClick;
        this.onShareClick = onShareClick;
        this.onSortClick = onSortClick;
        this.showFab = showFab;
        this.onMoreClick = onMoreClick;
        this.onClose = onClose;
        this.tags = tags;
        this.groups = groups;
        this.leading = leading;
        this.trailing = trailing;
        this.onLongPress = onLongPress;
        this.changedFlags = changedFlags;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Only the first word gets its lowest bit set before adjustment; the other two are
        // adjusted as stored. For example, a stored first word of 4 goes in as 5, while a stored
        // second word of 4 goes in as 4.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        int updatedFlagsC = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
        Album album = this.album;
        List items = this.items;
        long titleColor = this.titleColor;
        long subtitleColor = this.subtitleColor;
        boolean showCover = this.showCover;
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        Function3 layout = this.layout;
        Function0 onAddClick = this.onAddClick;
        Function0 onDeleteClick = this.onDeleteClick;
        Function0 onEditClick = this.onEditClick;
        Function0 onShareClick = this.onShareClick;
        Function1 onSortClick = this.onSortClick;
        boolean showFab = this.showFab;
        Function1 onMoreClick = this.onMoreClick;
        Function0 onClose = this.onClose;
        List tags = this.tags;
        List groups = this.groups;
        Function2 leading = this.leading;
        Function2 trailing = this.trailing;
        Function1 onLongPress = this.onLongPress;
        // albumScreen runs synchronously with the composer given to invoke. Because the locals are
        // read from final fields, every invocation passes the same references and primitive values
        // captured at construction.
        AlbumIdOpenAction.albumScreen(album, items, titleColor, subtitleColor, showCover, enabled, visible, layout, onAddClick, onDeleteClick, onEditClick, onShareClick, onSortClick, showFab, onMoreClick, onClose, tags, groups, leading, trailing, onLongPress, composer, updatedFlags, updatedFlagsB, updatedFlagsC);
        return Unit.INSTANCE;
    }
}
