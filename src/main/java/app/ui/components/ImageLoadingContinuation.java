/*
 * Resuming hands control back to runAnimation with this object as the only non-empty argument. The
 * fields here are therefore what carries values across each suspension.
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
import kotlinx.coroutines.CoroutineScope;

// Saved state of the suspending AnimationStateUtils.runAnimation between resumptions
public final class ImageLoadingContinuation extends ContinuationImpl
{
    public Rect bounds;
    public boolean started;
    public float scaleFrom;
    public float scaleTo;
    public float offsetX;
    public float offsetY;
    public float progress;
    public int retries;
    public int rows;
    public int columns;
    public int width;
    public long startTime;
    public long endTime;
    public long duration;
    public long lastFrame;
    /**
     * The last value the coroutine was resumed with, which may be a failure result.
     */
    public Object result;
    /**
     * Label of the suspended step; its top bit is used as the resume marker.
     */
    public int state;
    public Context context;
    public Density density;
    public Animatable offsetAnimatable;
    public Animatable zoomAnimatable;
    public Animatable scaleAnimatable;
    public AnimationRunner viewModel;
    public CoroutineScope scope;
    public Function2 onLoad;
    public Function1 onResult;
    public Animatable panAnimatable;
    public Animatable alphaAnimatable;
    public Function1 onError;
    public MutableState visibleState;
    public MutableState imageState;
    public MutableState loadingState;
    public MutableState sizeState;
    public MutableState errorState;
    public MutableState dialogState;
    public MutableState selectionState;
    public MutableIntState pageState;
    public MutableFloatState scaleState;
    public MutableIntState columnState;
    public Object file;
    public Object tag;
    public Bitmap bitmap;

    /**
     * The completion is the caller's continuation, which is resumed when runAnimation finishes.
     */
    public ImageLoadingContinuation(ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, the usual Kotlin state-machine marker that tells runAnimation this is
        // a resumption and not a fresh call.
        this.state |= 0x80000000;
        // Every argument except this continuation is null, false or zero. The return value is
        // either a result or COROUTINE_SUSPENDED if the function suspends again.
        return AnimationStateUtils.runAnimation(null, null, false, null, null, null, null, null, null, 0.0f, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, this);


    }
}
