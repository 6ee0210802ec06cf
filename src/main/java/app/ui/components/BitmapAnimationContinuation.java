/*
 * Continuation for the suspending SwipeStateUtils.animateBitmapTransition: resuming it stores the
 * result, flags the label and calls that function again with this object as its final argument.
 * Its many public fields are slots where the function can keep animatables, states, callbacks,
 * geometry and timing between suspensions, so the field set has to fit what
 * animateBitmapTransition reads and writes.
 */
package app.ui.components;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.Density;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Continuation animasi progress gambar.
 */
public final class BitmapAnimationContinuation extends ContinuationImpl {
    // Hasil dan label state machine coroutine
    public Object result;
    /**
     * Step counter of the resumable call; invokeSuspend sets its sign bit when resuming.
     */
    public int label;

    public int rows;
    public int columns;

    public Context context;
    public Density density;
    public float displayScale;
    public Bitmap bitmap;
    public Rect crop;
    public int index;
    public int count;

    public AnimationRunner background;

    public kotlinx.coroutines.CoroutineScope scope;

    public Function2 onFinish;

    public Function1 onUpdate;

    public Function1 onProgress;
    public float startX;
    public float startY;

    public float endX;
    public float endY;

    public boolean reversed;

    public Animatable scale;
    public Animatable offsetX;
    public Animatable offsetY;
    public Animatable alpha;
    public Animatable cornerRadius;

    public MutableState loading;
    public MutableState visibleState;
    public MutableState bitmapState;

    public MutableState boundsState;
    public MutableState errorState;
    public MutableState doneState;

    public MutableFloatState progressState;
    public MutableState targetState;
    public MutableIntState indexState;

    public MutableFloatState offsetState;
    public MutableIntState countState;

    public Object viewModel;
    public Object activity;

    public long packedValue;
    public long packedOffset;
    public long packedSize;
    public long startTime;

    /**
     * completion is the continuation to resume once the whole call finishes.
     */
    public BitmapAnimationContinuation(ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every argument except the last is null, false or zero, so the only input carried into
        // the call is this continuation and its fields.
        return SwipeStateUtils.animateBitmapTransition(null, null, false, null, null, null, null, null, null, 0.0F, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, this);
    }

}
