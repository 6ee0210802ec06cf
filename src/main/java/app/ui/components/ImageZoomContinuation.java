/*
 * Keeps the suspended state of AnimationStateUtils.runImageZoom, with label recording where it
 * will resume. Its many locals survive each suspension in these fields. They include several
 * Animatables and MutableStates, a coroutine scope, a callback, the image file, a Rect, flags,
 * floats and longs.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import com.drameza.v3.data.model.ImageFile;

public final class ImageZoomContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$1;
    public long J$2;
    public Object result;
    public int label;
    public Context L$0;
    public Animatable L$1;
    public Animatable L$2;
    public Animatable L$3;
    public ImageZoomState L$4;
    public kotlinx.coroutines.CoroutineScope L$5;
    public kotlin.jvm.functions.Function1 L$6;
    public Animatable L$7;
    public Animatable L$8;
    public MutableState L$9;
    public MutableState L$10;
    public MutableState L$11;
    public MutableState L$12;
    public ImageFile L$13;
    public Object L$14;
    public Rect L$15;
    public boolean Z$0;
    public boolean Z$1;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public float F$4;
    public int I$0;
    public long J$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // The function is entered with null, false and zero arguments, so its real inputs must
        // already be held in this object's fields.
        return AnimationStateUtils.runImageZoom(null, false, null, null, null, null, null, null, null, 0.0F, 0, null, null, null, null, null, null,
                null, null, null, false, this);
    }

    public ImageZoomContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
