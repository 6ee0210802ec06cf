/*
 * Starts three independent animations from one coroutine body. A caller invokes the object with a
 * CoroutineScope and a Continuation. create builds a fresh copy that carries the same three
 * Animatable fields and stores the scope in L$0. invokeSuspend then launches one child job per
 * Animatable in that scope and returns without waiting, so the body never suspends.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AnimationLaunchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend casts it back and uses it as the
     * parent of the launched jobs.
     */
    public Object L$0;
    public final Animatable $alphaAnim;
    public final Animatable $scaleAnim;
    public final Animatable $offsetAnimX;

    public AnimationLaunchJob(Animatable animatable, Animatable animatable2, Animatable animatable3, Continuation continuation) {
        super(2, continuation);
        this.$alphaAnim = animatable;
        this.$scaleAnim = animatable2;
        this.$offsetAnimX = animatable3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Animatable scaleAnim = this.$scaleAnim;
        Animatable offsetAnimX = this.$offsetAnimX;
        AnimationLaunchJob animationLaunchJob = new AnimationLaunchJob(this.$alphaAnim, scaleAnim, offsetAnimX, continuation);
        animationLaunchJob.L$0 = obj;
        return animationLaunchJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation works on its own copy, so the scope stored in L$0 belongs to that run
        // only.
        AnimationLaunchJob animationLaunchJob = (AnimationLaunchJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit finalValue = Unit.INSTANCE;
        animationLaunchJob.invokeSuspend(finalValue);
        return finalValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result, before any job is launched.
        ResultKt.throwOnFailure(obj);
        // Run the three animations concurrently
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToSpring(this.$alphaAnim));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringToZeroA(this.$scaleAnim));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringToZeroB(this.$offsetAnimX));
        // Returns as soon as the three launches are made; the jobs are children of the scope, so
        // cancelling that scope cancels them.
        return Unit.INSTANCE;
    }
}
