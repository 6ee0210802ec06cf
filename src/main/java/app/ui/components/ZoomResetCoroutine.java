/*
 * Animates scale to targetScale and passes offsetXAnimatable and rotationAnimatable, each with the
 * timestamp, to the two offset coroutines. create keeps its value argument as the scope for these
 * launches, and invoke builds a fresh instance and runs it.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ZoomResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Animatable scaleAnimatable;
    public final float targetScale;
    public final Animatable offsetXAnimatable;
    public final long timestamp;
    public final Animatable rotationAnimatable;
    /**
     * This field is set only by create. invokeSuspend casts it back to a CoroutineScope, so it
     * must be filled before the body runs.
     */
    public Object scope;

    public ZoomResetCoroutine(float targetScale, long timestamp, Animatable scaleAnimatable, Animatable offsetXAnimatable, Animatable rotationAnimatable, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scaleAnimatable = scaleAnimatable;
        this.targetScale = targetScale;
        this.offsetXAnimatable = offsetXAnimatable;
        this.timestamp = timestamp;
        this.rotationAnimatable = rotationAnimatable;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ZoomResetCoroutine zoomResetCoroutine = new ZoomResetCoroutine(this.targetScale, this.timestamp, this.scaleAnimatable, this.offsetXAnimatable, this.rotationAnimatable, continuation);
        // Storing the value here is what gives invokeSuspend a scope. An instance made by the
        // constructor alone holds null.
        zoomResetCoroutine.scope = value;
        return zoomResetCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ZoomResetCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Starts the three animations side by side in the captured scope
    @Override
    public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.ResultKt.throwOnFailure(result);
        // spring(0.8f, 400f, null) means damping ratio 0.8, just under critical, so the scale can
        // overshoot slightly. It also means stiffness 400, which is Compose's medium-low value,
        // and no visibility threshold.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringAnimateCoroutine(this.scaleAnimatable, this.targetScale, androidx.compose.animation.core.AnimationSpecKt.spring(0.8f, 400f, null)));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.screens2.AnimateOffsetXCoroutine(this.offsetXAnimatable, this.timestamp, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.screens2.AnimateOffsetYCoroutine(this.rotationAnimatable, this.timestamp, null));
        // The body returns at once without joining the three jobs, so the animations keep running
        // after it finishes.
        return kotlin.Unit.INSTANCE;
    }
}
