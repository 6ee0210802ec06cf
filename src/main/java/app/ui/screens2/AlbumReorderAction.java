/*
 * Moves one album a single slot towards the front or back of a list held in Compose state and
 * reports the new order. invoke copies the list from albumsState, swaps the entry at index with
 * its neighbour, writes the copy back and then passes the albums' IDs in the new order to
 * onReordered. At either end of the list it does nothing at all: no vibration, no state write and
 * no callback.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.permissions.VibrationHelper;

/**
 * Posun albumu v zozname: mode 0 ho vymeni s predchadzajucim, inak s nasledujucim albumom.
 * Nove poradie ID albumov posle cez [onReordered].
 *
 * @property index pozicia, ktoru posuvame
 * @property context kontext pre vibraciu
 * @property onReordered callback s novym poradim ID albumov
 * @property albumsState stavova premenna zoznamu albumov (zdroj aj ciel zapisu)
 */
public final class AlbumReorderAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final int index;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onReordered;
    public final MutableState albumsState;

    public AlbumReorderAction(int index, Context context, kotlin.jvm.functions.Function1 onReordered, MutableState albumsState, int mode) {
        this.mode = mode;
        this.index = index;
        this.context = context;
        this.onReordered = onReordered;
        this.albumsState = albumsState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.mode) {
            case 0:
                // index 0 has no predecessor. index must also be below the list size, or
                // Collections.swap throws after the vibration has already fired.
                if (this.index > 0) {
                    VibrationHelper.vibrateLight(this.context, false);
                    MutableState state = this.albumsState;
                    // Swapping inside a new copy means the state receives a different object
                    // rather than the same list mutated in place. Example: [A, B, C] with index 2
                    // becomes [A, C, B], and onReordered then gets the IDs of A, C and B.
                    ArrayList reordered = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((List) state.getValue());
                    Collections.swap(reordered, this.index, this.index - 1);
                    state.setValue(reordered);
                    ArrayList albumIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reordered, 10));
                    Iterator it = reordered.iterator();
                    while (it.hasNext()) {
                        albumIds.add(((Album) it.next()).getId());
                    }
                    this.onReordered.invoke(albumIds);
                }
                return kotlin.Unit.INSTANCE;
            default:
                MutableState state2 = this.albumsState;
                // getLastIndex is size minus one, so with three albums index 1 swaps with 2 and
                // index 2 stops here. An empty list gives -1, so nothing passes. A negative index
                // does pass this check and makes Collections.swap throw.
                if (this.index < kotlin.collections.CollectionsKt.getLastIndex((List) state2.getValue())) {
                    VibrationHelper.vibrateLight(this.context, false);
                    ArrayList reordered2 = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((List) state2.getValue());
                    Collections.swap(reordered2, this.index, this.index + 1);
                    state2.setValue(reordered2);
                    ArrayList albumIds2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reordered2, 10));
                    Iterator it2 = reordered2.iterator();
                    while (it2.hasNext()) {
                        albumIds2.add(((Album) it2.next()).getId());
                    }
                    this.onReordered.invoke(albumIds2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
