/*
 * Continuation for SwipeStateUtils.animateImageTransition: invokeSuspend records the result, marks
 * the label and calls the function again with this object last. The fields after it are slots for
 * the scope, geometry, animatables, states and the image being shown, which that function can keep
 * across suspensions.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import com.drameza.v3.data.model.ImageFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation untuk transisi gambar.
 */
public final class ImageTransitionContinuation extends ContinuationImpl {
    // Hasil dan label state machine coroutine
    public Object result;
    public int label;

    /**
     * completion is the caller's continuation, resumed after the whole transition finishes.
     */
    public ImageTransitionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All arguments but this continuation are null, false or zero, so only this object and its
        // fields carry data into the call.
        return SwipeStateUtils.animateImageTransition(null, false, null, null, null, null, null, null, null, 0.0F, 0, null, null, null, null, null, null, null, null, null, null, false, this);
    }

    public kotlinx.coroutines.CoroutineScope scope;

    public Context context;
    public int index;

    public MutableFloatState progressState;

    public Rect bounds;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float fraction;

    public AnimationRunner animationRunner;

    public Function1 onUpdate;

    public MutableState visibleState;
    public MutableState loadingState;
    public Animatable scale;
    public Animatable offsetX;
    public Animatable offsetY;
    public MutableState bitmapState;
    public MutableState boundsState;
    public Animatable alpha;
    public Animatable cornerRadius;

    public ImageFile imageFile;

    public Object loaded;

    public boolean reversed;

    public boolean finished;

    public long packedValue;

    public long packedOffset;

    public long packedSize;

}
