/*
 * Runs as a coroutine body that starts three animations at once in the caller's scope and then
 * finishes without waiting for them. create builds a fresh instance for each run and stores the
 * scope in it. invoke drives that instance. invokeSuspend launches one child job per Animatable:
 * one springs toward targetBlur, and the other two receive durationMillis.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GlassAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, to the CoroutineScope the job was started with. invokeSuspend launches
     * into it, so an instance not made by create has no scope.
     */
    public Object L$0;
    public final Animatable $alphaAnim;
    public final Animatable $alphaAnimatable;
    public final Animatable $chromaticAnim;
    public final long $durationMillis;
    public final float $targetBlur;

    public GlassAnimationJob(float targetBlur, long durationMillis, Animatable alphaAnim, Animatable chromaticAnim,
            Animatable alphaAnimatable, Continuation continuation) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, continuation);
        this.$alphaAnim = alphaAnim;
        this.$targetBlur = targetBlur;
        this.$chromaticAnim = chromaticAnim;
        this.$durationMillis = durationMillis;
        this.$alphaAnimatable = alphaAnimatable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GlassAnimationJob glassAnimationJob = new GlassAnimationJob(this.$targetBlur, this.$durationMillis, this.$alphaAnim, this.$chromaticAnim, this.$alphaAnimatable, continuation);
        glassAnimationJob.L$0 = value;
        return glassAnimationJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each run gets a fresh instance carrying its own scope. Whatever invokeSuspend returns is
        // dropped, and Unit is returned.
        GlassAnimationJob glassAnimationJob = (GlassAnimationJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        glassAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any child job starts.
        kotlin.ResultKt.throwOnFailure(result);
        // Start the three animations side by side in this scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringAnimateCoroutine(this.$alphaAnim, this.$targetBlur, androidx.compose.animation.core.AnimationSpecKt.spring(0.8f, 400f, null)));
        // The first launch got a spring with damping ratio 0.8 and stiffness 400 toward
        // $targetBlur. This launch and the next one get $durationMillis and a null continuation
        // instead.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.screens2.AnimateOffsetXCoroutine(this.$chromaticAnim, this.$durationMillis, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.screens2.AnimateOffsetYCoroutine(this.$alphaAnimatable, this.$durationMillis, null));
        // Returns without waiting. The three jobs are children of coroutineScope and keep running
        // after this body ends.
        return Unit.INSTANCE;
    }
}
