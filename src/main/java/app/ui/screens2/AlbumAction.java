/*
 * Wraps an album-opening click as a no-argument Kotlin callback. The constructor captures an
 * album, an AlbumCleanupEngine, a coroutine scope, a list, a context, three callbacks and a set of
 * Compose state holders. invoke hands all of them to AlbumGrid.showAlbum, moving the album to the
 * end of the argument list and adding a false flag. The state holders are the same objects the
 * caller passed in, so whatever showAlbum writes into them is seen by the caller's composition.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.album.AlbumCleanupEngine;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.drameza.v3.data.model.Album;

import java.util.List;

public final class AlbumAction implements Function0 {
    /**
     * May be null, and a null album makes invoke a no-op.
     */
    public final Album album;
    public final AlbumCleanupEngine holder;
    public final CoroutineScope controller;
    public final MutableState dialogVisible;
    public final MutableState isLoading;
    public final MutableState sortOrder;
    public final List items;
    public final Context context;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function0 onDismiss;
    public final MutableState expanded;
    public final MutableState editing;
    public final MutableState title;
    public final MutableState selection;
    public final MutableIntState columnCount;
    public final MutableIntState pageIndex;
    public final MutableIntState scrollOffset;
    public final MutableState anchor;
    public final MutableIntState width;
    public final MutableIntState height;
    public final MutableIntState itemCount;
    public final MutableIntState tick;
    public final MutableState menuState;

    /**
     * Only stores the references it is given; nothing is copied or checked here.
     */
    public AlbumAction(Album album, AlbumCleanupEngine holder, CoroutineScope controller, MutableState dialogVisible, MutableState isLoading, MutableState sortOrder, List items, Context context, Function1 onSelect, Function1 onLongPress, Function0 onDismiss, MutableState expanded, MutableState editing, MutableState title, MutableState selection, MutableIntState columnCount, MutableIntState pageIndex, MutableIntState scrollOffset, MutableState anchor, MutableIntState width, MutableIntState height, MutableIntState itemCount, MutableIntState tick, MutableState menuState) {
        this.album = album;
        this.holder = holder;
        this.controller = controller;
        this.dialogVisible = dialogVisible;
        this.isLoading = isLoading;
        this.sortOrder = sortOrder;
        this.items = items;
        this.context = context;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.expanded = expanded;
        this.editing = editing;
        this.title = title;
        this.selection = selection;
        this.columnCount = columnCount;
        this.pageIndex = pageIndex;
        this.scrollOffset = scrollOffset;
        this.anchor = anchor;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        this.tick = tick;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        Album album = this.album;
        // With a null album showAlbum is never called, and invoke still returns Unit, so the click
        // silently does nothing.
        if (album != null) {
            // The argument order differs from the constructor: the album comes after menuState and
            // is followed by a literal false. A new field therefore has to be slotted in by
            // position in both lists.
            AlbumGrid.showAlbum(this.holder, this.controller, this.dialogVisible, this.isLoading, this.sortOrder, this.items, this.context, this.onSelect, this.onLongPress, this.onDismiss, this.expanded, this.editing, this.title, this.selection, this.columnCount, this.pageIndex, this.scrollOffset, this.anchor, this.width, this.height, this.itemCount, this.tick, this.menuState, album, false);
        }
        // The Function0 result is always Unit.INSTANCE, whether or not showAlbum ran.
        return Unit.INSTANCE;
    }
}
