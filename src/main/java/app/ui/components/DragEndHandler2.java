/*
 * Ends a press on an album tile. It first cancels and clears the Job in jobState. It then picks
 * one of three outcomes from isDragging and isPressed. With neither flag set, the press counts as
 * a tap: it vibrates and passes the album id to onMove. With isPressed set and isDragging clear,
 * it applies a reorder and reports the new id order through onReordered. With isDragging set, both
 * actions are skipped. In every case it then returns all the drag state to idle values and calls
 * onDismissed with false.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import app.permissions.VibrationHelper;

import java.util.ArrayList;
import java.util.List;

public final class DragEndHandler2 implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final kotlin.jvm.functions.Function1 onMove;
    public final Album album;
    public final kotlin.jvm.functions.Function1 onReordered;
    public final kotlin.jvm.functions.Function1 onDismissed;
    public final MutableState jobState;
    public final MutableFloatState dragOffset;
    public final MutableState isDragging;
    public final MutableState isPressed;
    /**
     * fromIndex and toIndex hold list positions, and -1 means unset. invoke writes -1 to both at
     * the end, whichever outcome ran.
     */
    public final MutableIntState fromIndex;
    public final MutableIntState toIndex;
    public final MutableState items;
    public final MutableState selectedAlbum;
    public final MutableFloatState startOffset;
    public final MutableFloatState lastOffset;
    public final MutableFloatState totalOffset;

    public DragEndHandler2(Context context, kotlin.jvm.functions.Function1 onMove, Album album, kotlin.jvm.functions.Function1 onReordered, kotlin.jvm.functions.Function1 onDismissed, MutableState jobState, MutableFloatState dragOffset, MutableState isDragging, MutableState isPressed, MutableIntState fromIndex, MutableIntState toIndex, MutableState items, MutableState selectedAlbum, MutableFloatState startOffset, MutableFloatState lastOffset, MutableFloatState totalOffset) {
        this.context = context;
        this.onMove = onMove;
        this.album = album;
        this.onReordered = onReordered;
        this.onDismissed = onDismissed;
        this.jobState = jobState;
        this.dragOffset = dragOffset;
        this.isDragging = isDragging;
        this.isPressed = isPressed;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.items = items;
        this.selectedAlbum = selectedAlbum;
        this.startOffset = startOffset;
        this.lastOffset = lastOffset;
        this.totalOffset = totalOffset;
    }

    @Override
    public final Object invoke() {
        // The Job is cancelled before anything else, so whatever it was still doing cannot act
        // after the press has ended. The slot is then set to null so the next reader finds no job.
        MutableState mutableState = jobState;
        kotlinx.coroutines.Job value = (kotlinx.coroutines.Job) mutableState.getValue();
        if (value != null) {
            value.cancel((java.util.concurrent.CancellationException) null);
        }
        mutableState.setValue(null);
        dragOffset.setFloatValue(0.0f);
        if (!((Boolean) isDragging.getValue()).booleanValue()) {
            if (!((Boolean) isPressed.getValue()).booleanValue()) {
                VibrationHelper.vibrateLight(context, false);
                String id = album.getId();
                onMove.invoke(id);
            }
            else {
                int currentIndex = fromIndex.getIntValue();
                int targetIndex = toIndex.getIntValue();
                VibrationHelper.vibrateLight(context, false);
                // A reorder happens only when the two positions differ and fromIndex is set. Equal
                // indices mean nothing moved, and a fromIndex of -1 means no source position was
                // recorded.
                if (currentIndex != targetIndex && currentIndex >= 0) {
                    List<Album> itemsValue = (List<Album>) items.getValue();
                    // The list is copied into a new mutable list, so the list that items holds is
                    // not changed in place and the state gets a new value.
                    List<Album> reordered = kotlin.collections.CollectionsKt.toMutableList(itemsValue);
                    // The item at toIndex is taken out and put back at fromIndex. With items [A,
                    // B, C, D], fromIndex 0 and toIndex 2, removing index 2 gives [A, B, D], and
                    // inserting at 0 gives [C, A, B, D].
                    Album movedItem = reordered.remove(targetIndex);
                    reordered.add(currentIndex, movedItem);
                    items.setValue(reordered);
                    // The ids are collected in the new order, so onReordered receives the full
                    // ordering and not just the moved item. The list size serves as the capacity
                    // hint.
                    ArrayList albumIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reordered, 10));
                    for (Album item : reordered) {
                        albumIds.add(item.getId());
                    }
                    onReordered.invoke(albumIds);
                }
            }
        }

        // This reset runs after every outcome, including the dragging case. The next press
        // therefore starts with no selection, both indices at -1 and all offsets at zero.
        selectedAlbum.setValue(null);
        toIndex.setIntValue(-1);
        fromIndex.setIntValue(-1);
        startOffset.setFloatValue(0.0f);
        lastOffset.setFloatValue(0.0f);
        totalOffset.setFloatValue(0.0f);
        Boolean bool = Boolean.FALSE;
        isPressed.setValue(bool);
        isDragging.setValue(bool);
        // onDismissed is called last, once every value is idle.
        onDismissed.invoke(bool);

        return kotlin.Unit.INSTANCE;
    }
}
