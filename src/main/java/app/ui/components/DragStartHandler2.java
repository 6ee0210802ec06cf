/*
 * Begins a long-press drag on one album tile. Given the press position, it vibrates, records the
 * album id, and stores the tile's list index as both the start and the end of the move. It also
 * zeroes the per-drag deltas, clears isDragging and isCancelled, and derives the current and total
 * offsets from the base offset plus the press's vertical coordinate. It then calls onSelectAlbum
 * with true. Finally it replaces any Job in jobState with a new DelayedAlbumOpen coroutine and
 * stores that Job, so the handlers that cancel whatever jobState holds can stop it.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.geometry.Offset;

import com.drameza.v3.data.model.Album;

import app.permissions.VibrationHelper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DragStartHandler2 implements kotlin.jvm.functions.Function1 {
    public final Album album;
    public final kotlin.jvm.functions.Function1 onSelectAlbum;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final MutableState titleState;
    /**
     * startIndex and endIndex both begin at this tile's index, so a drag that never changes
     * endIndex ends with equal indices.
     */
    public final MutableIntState startIndex;
    public final MutableIntState endIndex;
    public final MutableFloatState startX;
    public final MutableFloatState startY;
    public final MutableFloatState lastDelta;
    public final MutableState isDragging;
    public final MutableState isCancelled;
    public final MutableFloatState baseOffset;
    public final MutableFloatState currentOffset;
    public final MutableFloatState totalOffset;
    public final MutableState jobState;
    public final kotlin.jvm.functions.Function1 onDragEnd;
    /**
     * This is the album's position in the list, written to both index states when the press
     * starts.
     */
    public final int index;
    public final Context context;

    public DragStartHandler2(Context context, Album album, int index, kotlin.jvm.functions.Function1 onSelectAlbum, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState titleState, MutableIntState startIndex, MutableIntState endIndex, MutableFloatState startX, MutableFloatState startY, MutableFloatState lastDelta, MutableState isDragging, MutableState isCancelled, MutableFloatState baseOffset, MutableFloatState currentOffset, MutableFloatState totalOffset, MutableState jobState, kotlin.jvm.functions.Function1 onDragEnd) {
        this.context = context;
        this.album = album;
        this.index = index;
        this.onSelectAlbum = onSelectAlbum;
        this.coroutineScope = coroutineScope;
        this.titleState = titleState;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startX = startX;
        this.startY = startY;
        this.lastDelta = lastDelta;
        this.isDragging = isDragging;
        this.isCancelled = isCancelled;
        this.baseOffset = baseOffset;
        this.currentOffset = currentOffset;
        this.totalOffset = totalOffset;
        this.jobState = jobState;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object invoke(Object offset) {
        // The offset arrives boxed. unboxOffset gives its packed long, and unpackFloat2 reads the
        // second float of that long, which is the vertical coordinate.
        long position = ComposeBridge.unboxOffset(offset);
        Context context = this.context;
        VibrationHelper.vibrateHeavy(context);
        Album album = this.album;
        titleState.setValue(album.getId());
        startIndex.setIntValue(this.index);
        endIndex.setIntValue(this.index);
        startX.setFloatValue(0.0f);
        startY.setFloatValue(0.0f);
        lastDelta.setFloatValue(0.0f);
        Boolean bool = Boolean.FALSE;
        // Both flags are cleared before the DelayedAlbumOpen job is built. That job receives these
        // same states, so it starts from a fresh press.
        isDragging.setValue(bool);
        isCancelled.setValue(bool);
        // With baseOffset 120 and a press at y = 35, currentOffset and totalOffset both become
        // 155. The horizontal coordinate is not used.
        float floatValue = baseOffset.getFloatValue() + InlineClassHelperKt.unpackFloat2(position);
        currentOffset.setFloatValue(floatValue);
        totalOffset.setFloatValue(currentOffset.getFloatValue());

        baseOffset.getFloatValue();
        InlineClassHelperKt.unpackFloat2(position);
        currentOffset.getFloatValue();
        Boolean bool2 = Boolean.TRUE;
        onSelectAlbum.invoke(bool2);

        MutableState mutableState = jobState;
        kotlinx.coroutines.Job value = (kotlinx.coroutines.Job) mutableState.getValue();
        // Any earlier Job is cancelled before the new one is launched, so a repeated press does
        // not leave the older job running beside the new one.
        if (value != null) {
            value.cancel((java.util.concurrent.CancellationException) null);
        }
        // The job is launched in coroutineScope with default start, so it is scheduled at once. It
        // receives the context, onDragEnd, the album and both flag states.
        kotlinx.coroutines.Job job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedAlbumOpen(context, onDragEnd, album, isDragging, isCancelled, null));
        mutableState.setValue(job);

        return kotlin.Unit.INSTANCE;
    }
}
