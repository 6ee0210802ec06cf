/*
 * Shows a short toast that includes the number of items, then hands those items to an
 * ImageActionHandler2 built from the captured scope, context, album manager and three states. An
 * empty list calls that handler at once. Otherwise the handler, the ContentResolverHolder and
 * onFinish go to a CleanupFlowLambda, which is launched in the same scope. The body never
 * suspends, so it returns Unit on its first resumption.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import app.album.AlbumManager;
import app.album.ContentResolverHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.collections.EmptySet;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DeleteOriginalsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final List $items;
    /**
     * Holds the AlbumManager given as albumManager, whatever the field name suggests; only
     * ImageActionHandler2 receives it.
     */
    public final AlbumManager $onResult;
    public final Function2 $onFinish;
    public final CoroutineScope $scope;
    public final MutableState arg$selectionA;
    public final MutableState arg$selectionB;
    public final MutableState arg$progressState;
    /**
     * Only CleanupFlowLambda uses this holder, so it matters only on the non-empty path.
     */
    public final ContentResolverHolder arg$uploadState;

    /**
     * The arity of two passed to super matches the (scope, continuation) pair that invoke
     * receives.
     */
    public DeleteOriginalsJob(Context context, List items, CoroutineScope scope, AlbumManager albumManager, MutableState progressState, MutableState selectionA, MutableState selectionB, ContentResolverHolder uploadState, Function2 onFinish, Continuation completion) {
        super(2, completion);
        this.$context = context;
        this.$items = items;
        this.$scope = scope;
        this.$onResult = albumManager;
        this.arg$progressState = progressState;
        this.arg$selectionA = selectionA;
        this.arg$selectionB = selectionB;
        this.arg$uploadState = uploadState;
        this.$onFinish = onFinish;
    }

    /**
     * Ignores the first argument and copies every captured value into a new instance bound to the
     * given continuation, so each run gets its own coroutine state.
     */
    @Override
    public final Continuation create(Object it, Continuation onCleaned) {
        return new DeleteOriginalsJob(this.$context, this.$items, this.$scope, this.$onResult, this.arg$progressState, this.arg$selectionA, this.arg$selectionB, this.arg$uploadState, this.$onFinish, onCleaned);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException before the body runs.
        return ((DeleteOriginalsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failure result, this throws, and neither the toast nor
        // any launch happens.
        ResultKt.throwOnFailure(obj);
        // Toast.makeText needs a thread with a Looper. The text embeds items.size(), so a list of
        // 3 gives a message containing 3.
        Toast.makeText(this.$context, "正在删除 " + this.$items.size() + " 张原图...", Toast.LENGTH_SHORT).show();
        app.ui.ImageActionHandler2 chooseCoverFromPhone = new app.ui.ImageActionHandler2(this.$scope, this.$context, this.$items, this.$onResult, this.arg$progressState, this.arg$selectionA, this.arg$selectionB);
        // An empty list skips the cleanup flow and calls the handler directly with EmptySet.INSTANCE. Only a
        // non-empty list reaches CleanupFlowLambda, and so onFinish.
        if (this.$items.isEmpty()) {
            chooseCoverFromPhone.invoke(EmptySet.INSTANCE);
        } else {
            // launch returns without waiting, so this body returns Unit while the cleanup
            // coroutine is still pending or running.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanupFlowLambda(this.arg$uploadState, this.$items, chooseCoverFromPhone, this.$onFinish, this.$scope, null));
        }
        return Unit.INSTANCE;
    }
}
