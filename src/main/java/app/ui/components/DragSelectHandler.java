/*
 * Turns drag movement over a three-column grid into a hovered item index. Each call receives a
 * pointer change and a drag amount and consumes the change. Unless the dragging flag is already
 * set, it adds the movement to running totals, marks the drag as started once either axis passes
 * 40 pixels, updates the current Y, and maps the totals to a grid cell relative to the start
 * index. When that index differs from the last one stored, it records it and triggers a light
 * vibration, so haptics fire once per cell change. The totals, start values and last index are
 * state objects passed in by the caller.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import app.permissions.VibrationHelper;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;

public final class DragSelectHandler implements Function2 {
    public final Context $context;
    public final MutableState $dragging$delegate;
    public final MutableFloatState $totalDx;
    public final MutableFloatState $totalDy;
    public final MutableFloatState $lastDy;
    public final MutableState $dragStarted$delegate;
    public final MutableState $edgeJob$delegate;
    public final MutableFloatState $startY;
    public final MutableFloatState $currentY;
    public final MutableIntState $startIndex;
    public final MutableFloatState $cellWidth;
    public final MutableFloatState $cellHeight;
    /**
     * Offset added to item indexes before the grid math, so index 0 can sit in a column other than
     * the first.
     */
    public final int $baseIndex;
    public final float $spacingPx;
    public final Density $density;
    /**
     * When true, a computed grid position below 1 is raised to 1 before the final clamp.
     */
    public final boolean $rowAware;
    public final MutableState $items$delegate;
    public final MutableIntState $lastIndex$delegate;

    public DragSelectHandler(Context context, MutableState mutableState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, MutableState mutableState2, MutableState mutableState3, MutableFloatState mutableFloatState4, MutableFloatState mutableFloatState5, MutableIntState mutableIntState, MutableFloatState mutableFloatState6, MutableFloatState mutableFloatState7, int i, float f, Density density, boolean z, MutableState mutableState4, MutableIntState mutableIntState2) {
        this.$context = context;
        this.$dragging$delegate = mutableState;
        this.$totalDx = mutableFloatState;
        this.$totalDy = mutableFloatState2;
        this.$lastDy = mutableFloatState3;
        this.$dragStarted$delegate = mutableState2;
        this.$edgeJob$delegate = mutableState3;
        this.$startY = mutableFloatState4;
        this.$currentY = mutableFloatState5;
        this.$startIndex = mutableIntState;
        this.$cellWidth = mutableFloatState6;
        this.$cellHeight = mutableFloatState7;
        this.$baseIndex = i;
        this.$spacingPx = f;
        this.$density = density;
        this.$rowAware = z;
        this.$items$delegate = mutableState4;
        this.$lastIndex$delegate = mutableIntState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        long dragAmount = ComposeBridge.unboxOffset(obj2);
        // With the dragging flag set, the event is still consumed, but no total, index or
        // vibration is updated.
        if ((Boolean) this.$dragging$delegate.getValue()) {
            pointerInputChange.consume();
        } else {
            pointerInputChange.consume();
            MutableFloatState mutableFloatState = this.$totalDx;
            mutableFloatState.setFloatValue(InlineClassHelperKt.unpackFloat1(dragAmount) + mutableFloatState.getFloatValue());
            MutableFloatState mutableFloatState2 = this.$totalDy;
            mutableFloatState2.setFloatValue(InlineClassHelperKt.unpackFloat2(dragAmount) + mutableFloatState2.getFloatValue());
            MutableFloatState mutableFloatState3 = this.$lastDy;
            // lastDy accumulates the same vertical movement as totalDy, but only feeds currentY,
            // while totalDy feeds the row shift.
            mutableFloatState3.setFloatValue(InlineClassHelperKt.unpackFloat2(dragAmount) + mutableFloatState3.getFloatValue());
            MutableState mutableState = this.$dragStarted$delegate;
            // Once the pointer moves past the touch slop, the pending job is no longer needed
            if (!(Boolean) mutableState.getValue() && (Math.abs(mutableFloatState.getFloatValue()) > 40f || Math.abs(mutableFloatState2.getFloatValue()) > 40f)) {
                mutableState.setValue(Boolean.TRUE);
                Job job = (Job) this.$edgeJob$delegate.getValue();
                if (job != null) {
                    job.cancel(null);
                }
            }
            this.$currentY.setFloatValue(mutableFloatState3.getFloatValue() + this.$startY.getFloatValue());
            int index = this.$startIndex.getIntValue();
            float dx = mutableFloatState.getFloatValue();
            float dy = mutableFloatState2.getFloatValue();
            // Until both cell sizes are positive the index stays at the start index, which also
            // keeps the divisions below from using unmeasured sizes.
            if (!(this.$cellWidth.getFloatValue() <= 0f) && !(this.$cellHeight.getFloatValue() <= 0f)) {
                int baseIndex = this.$baseIndex;
                // The grid has three columns
                int position = index + baseIndex;
                int row = position / 3;
                int column = position % 3;
                float stepX = this.$cellWidth.getFloatValue() + this.$spacingPx;
                // Rows are separated by 12 dp converted to pixels through the density, while
                // columns use spacingPx.
                float stepY = 12 * this.$density.getDensity() + this.$cellHeight.getFloatValue();
                int columnShift = MathKt.roundToInt(dx / stepX);
                int rowShift = MathKt.roundToInt(dy / stepY);
                // Example: start index 4, base 0, cells 100 by 100 px, spacing 8, density 2.
                // Position 4 is row 1, column 1, and stepX is 108 and stepY 124. dx 230 gives a
                // column shift of 2 and dy -130 a row shift of -1. With 10 items the row is
                // limited to 0..3, so the target is 0*3 + 3 = 3.
                int target = RangesKt.coerceIn(row + rowShift, 0, (((List) this.$items$delegate.getValue()).size() + baseIndex - 1) / 3) * 3 + (column + columnShift);
                int clamped = !this.$rowAware || target >= 1 ? target : 1;
                int lastIndex = CollectionsKt.getLastIndex((List) this.$items$delegate.getValue());
                // The result is kept between baseIndex and the last item plus baseIndex, then
                // baseIndex is removed again. An empty list gives a last index of -1, which is
                // treated as 0, so the index becomes 0.
                index = RangesKt.coerceIn(clamped, baseIndex, (lastIndex < 0 ? 0 : lastIndex) + baseIndex) - baseIndex;
            }
            // Only a change of cell updates the stored last index and vibrates, so moving within
            // one cell is silent.
            if (index != this.$lastIndex$delegate.getIntValue()) {
                this.$lastIndex$delegate.setIntValue(index);
                VibrationHelper.vibrateLight(this.$context, false);
            }
        }
        return Unit.INSTANCE;
    }
}
