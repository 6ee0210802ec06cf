package app.ui.components;

import androidx.compose.animation.core.Animatable;

public final class ZoomResetCoroutine extends p0.i_2 implements w0.e_2 {
    public final Animatable scaleAnimatable;
    public final float targetScale;
    public final Animatable offsetXAnimatable;
    public final long timestamp;
    public final Animatable rotationAnimatable;
    /**
     * Set only in create from its value argument; an instance made by the constructor alone holds
     * null here.
     */
    public Object scope;

    public ZoomResetCoroutine(float targetScale, long timestamp, Animatable scaleAnimatable, Animatable offsetXAnimatable, Animatable rotationAnimatable, n0.c_2 continuation) {
        super(2, continuation);
        this.scaleAnimatable = scaleAnimatable;
        this.targetScale = targetScale;
        this.offsetXAnimatable = offsetXAnimatable;
        this.timestamp = timestamp;
        this.rotationAnimatable = rotationAnimatable;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 continuation) {
        ZoomResetCoroutine zoomResetCoroutine = new ZoomResetCoroutine(this.targetScale, this.timestamp, this.scaleAnimatable, this.offsetXAnimatable, this.rotationAnimatable, continuation);
        zoomResetCoroutine.scope = value;
        return zoomResetCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ZoomResetCoroutine) create((F0.D_2) p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    // Starts the three animations side by side in the captured scope
    @Override
    public final Object invokeSuspend(Object result) {
        // Only scale uses targetScale, while the x offset and rotation receive the same timestamp;
        // no vertical offset is touched.
        F0.D_2 coroutineScope = (F0.D_2) this.scope;
        a1.c_2.s(result);
        F0.G_2.u(coroutineScope, null, new ScaleAnimation(this.scaleAnimatable, this.targetScale, null), 3);
        F0.G_2.u(coroutineScope, null, new OffsetXAnimation(this.offsetXAnimatable, this.timestamp, null), 3);
        F0.G_2.u(coroutineScope, null, new RotationAnimation(this.rotationAnimatable, this.timestamp, null), 3);
        return j0.n_2.a;
    }
}
