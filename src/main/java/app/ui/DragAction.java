/*
 * Packs two unrelated zero-argument callbacks into one class, and each constructor fixes which one
 * runs. Kind 0 launches a RefreshLibraryAction in the captured scope. Kind 1 finishes a drag: it
 * clamps the current x and y to the SafeArea bounds and turns them into fractions of the screen
 * size. It then passes both fractions to a callback, gives a light vibration and writes false to
 * the visible state. The shared Object fields are cast back per kind, so each value is only valid
 * when read by the kind that stored it.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import app.album.AlbumManager;
import app.ui.quickaction.SafeArea;
import app.permissions.VibrationHelper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.ranges.RangesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DragAction implements Function0 {
    public final int kind;
    /**
     * Holds a CoroutineScope for kind 0 and a SafeArea for kind 1.
     */
    public final Object sliderParams;
    public final Context context;
    /**
     * Holds an AlbumManager for kind 0 and a two-argument callback taking the x and y fractions
     * for kind 1.
     */
    public final Object onChange;
    /**
     * For kind 1 this and yState are MutableFloatState instances; the drag branch reads them with
     * getFloatValue.
     */
    public final MutableState xState;
    public final MutableState yState;
    public final MutableState visibleState;

    public DragAction(CoroutineScope coroutineScope, Context context, AlbumManager albumManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.sliderParams = coroutineScope;
        this.context = context;
        this.onChange = albumManager;
        // The first state is stored as visibleState and the next two as xState and yState.
        // RefreshLibraryAction receives them in that order.
        this.visibleState = mutableState;
        this.xState = mutableState2;
        this.yState = mutableState3;
    }

    public DragAction(SafeArea safeArea, Function2 function2, Context context, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState) {
        this.kind = 1;
        this.sliderParams = safeArea;
        this.onChange = function2;
        this.context = context;
        this.xState = mutableFloatState;
        this.yState = mutableFloatState2;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AlbumManager cleanupEngine = (AlbumManager) this.onChange;
                MutableState pendingCoroutine = this.xState;
                MutableState coroutineScope = this.yState;
                RefreshLibraryAction refreshLibraryAction = new RefreshLibraryAction(this.context, cleanupEngine, this.visibleState, pendingCoroutine, coroutineScope, null);
                BuildersKt.launch((CoroutineScope) this.sliderParams, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refreshLibraryAction);
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch, but only kind 1 stores the float states
            // and SafeArea it casts to.
            default:
                float floatValue = ((MutableFloatState) this.xState).getFloatValue();
                float floatValue2 = ((MutableFloatState) this.yState).getFloatValue();
                SafeArea safeArea = (SafeArea) this.sliderParams;
                // Example: with minX 20 and maxX 980, an x of 1000 clamps to 980. On a screenWidth
                // of 1000 that gives 0.98, and the outer clamp keeps it within 0 to 1.
                float f = RangesKt.coerceIn(floatValue, safeArea.minX, safeArea.maxX);
                // Each coordinate goes through RangesKt.l with the safe-area bounds and is then divided
                // by the screen size. A zero screenWidth or screenHeight gives Infinity or NaN in
                // float math rather than an exception.
                float f2 = RangesKt.coerceIn(floatValue2, safeArea.minY, safeArea.maxY);
                ((Function2) this.onChange).invoke(Float.valueOf(RangesKt.coerceIn(f / safeArea.screenWidth, 0.0f, 1.0f)), Float.valueOf(RangesKt.coerceIn(f2 / safeArea.screenHeight, 0.0f, 1.0f)));
                // The vibration and the hide come after the callback, so a callback that throws
                // leaves the visible state unchanged.
                VibrationHelper.vibrateLight(this.context, false);
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
