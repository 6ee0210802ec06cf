/*
 * Suspend block that starts three animations at once in the scope it is run in. create copies the
 * captured Animatables, start offset and duration into a fresh instance and stores the
 * CoroutineScope on it. invoke then runs that copy's invokeSuspend with Unit. invokeSuspend
 * launches one child coroutine per Animatable and returns Unit without waiting, so the animations
 * run concurrently and keep running after it returns.
 */
package app.ui.screens2;

import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AnimationEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Animatable offsetAnimatable;
    public final float startOffset;
    public final Animatable alphaAnimatable;
    public final long duration;
    public final Animatable scaleAnimatable;

    /**
     * Set only in create; the constructor leaves it null, and invokeSuspend reads it as the scope
     * to launch into.
     */
    public Object scope;

    public AnimationEffect(
            final float startOffset,
            final long duration,
            final Animatable offsetAnimatable,
            final Animatable alphaAnimatable,
            final Animatable scaleAnimatable,
            final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.offsetAnimatable = offsetAnimatable;
        this.startOffset = startOffset;
        this.alphaAnimatable = alphaAnimatable;
        this.duration = duration;
        this.scaleAnimatable = scaleAnimatable;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        final long j = duration;
        final Animatable animatable = scaleAnimatable;
        final Animatable animatable2 = offsetAnimatable;
        final AnimationEffect effect = new AnimationEffect(
                startOffset,
                j,
                animatable2,
                alphaAnimatable,
                animatable,
                continuation);
        effect.scope = obj;
        return effect;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1) {
        // A new copy per invocation keeps scope out of shared state, so the same AnimationEffect
        // can be run in several scopes.
        return ((AnimationEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; it passes when invoke supplies Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        // run the three animations side by side
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.components.SpringAnimateCoroutine(
                offsetAnimatable,
                startOffset,
                androidx.compose.animation.core.AnimationSpecKt.spring(0.8f, 400f, null)));
        // The spring launched above moves offsetAnimatable toward startOffset with damping ratio
        // 0.8 and stiffness 400. The alpha and scale Animatables each get their own coroutine with
        // this shared duration.
        final long j = duration;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateOffsetXCoroutine(alphaAnimatable, j, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateOffsetYCoroutine(scaleAnimatable, j, null));
        return kotlin.Unit.INSTANCE;
    }
}
