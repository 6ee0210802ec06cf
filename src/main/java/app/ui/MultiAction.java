/*
 * Bundles four zero-argument UI callbacks in one class; each constructor fixes kind and fills
 * shared Object fields whose meaning depends on it. Kind 0 launches a ClearTemporaryFilterJob.
 * Kind 1 reads a list from state and passes it to checkPermissionsThenRun with a UiEventCallback.
 * Kind 2 vibrates and, when no check is already running, either reports an error or clears the
 * error and launches an UpdateCheckLoader. Any other kind passes a copy of the state's collection
 * to an optional callback, resets two flags and empties the state.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.album.AlbumManager;
import app.album.AlbumRepository;
import app.album.ContentResolverHolder;
import app.permissions.VibrationHelper;
import app.ui.screens2.ErrorState;
import app.ui.screens2.UpdateCheckLoader;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MultiAction implements Function0 {
    public final int kind;
    /**
     * A CoroutineScope for kinds 0 to 2, and a nullable Function1 for kind 3.
     */
    public final Object scope;
    /**
     * An AlbumManager for kind 0 and an AlbumRepository for kind 1. For kinds 2 and 3 it is a
     * MutableState: the error state and a Boolean flag respectively.
     */
    public final Object callbackOrState;
    /**
     * A Context for kinds 0, 2 and 3, and a ContentResolverHolder for kind 1.
     */
    public final Object contextOrState;
    public final MutableState state;
    /**
     * A MutableState for kinds 0, 2 and 3, and the Function2 handed to checkPermissionsThenRun for
     * kind 1.
     */
    public final Object extraState;

    public MultiAction(CoroutineScope coroutineScope, AlbumManager albumManager, Context context, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.callbackOrState = albumManager;
        this.contextOrState = context;
        this.state = mutableState;
        this.extraState = mutableState2;
    }

    public MultiAction(MutableState mutableState, CoroutineScope coroutineScope, AlbumRepository albumRepository, ContentResolverHolder contentResolverHolder, Function2 function2) {
        this.kind = 1;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.callbackOrState = albumRepository;
        this.contextOrState = contentResolverHolder;
        this.extraState = function2;
    }

    public MultiAction(Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState1, MutableState mutableState2) {
        this.kind = 2;
        this.contextOrState = context;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.extraState = mutableState1;
        this.callbackOrState = mutableState2;
    }

    public MultiAction(Function1 function1, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 3;
        this.scope = function1;
        this.contextOrState = context;
        this.state = mutableState;
        this.extraState = mutableState2;
        this.callbackOrState = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                ClearTemporaryFilterJob clearTemporaryFilterJob = new ClearTemporaryFilterJob((AlbumManager) this.callbackOrState, (Context) this.contextOrState, mutableState, (MutableState) this.extraState, null);
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, clearTemporaryFilterJob);
                return Unit.INSTANCE;
            case 1:
                List list = (List) mutableState.getValue();
                // The list is read when invoke runs, so the permission flow sees the current value
                // rather than the one at construction. The same state also goes to
                // UiEventCallback.
                MainScreensKt.checkPermissionsThenRun((CoroutineScope) this.scope, (ContentResolverHolder) this.contextOrState, (Function2) this.extraState, list, new UiEventCallback((CoroutineScope) this.scope, (AlbumRepository) this.callbackOrState, mutableState, 0));
                return Unit.INSTANCE;
            case 2:
                VibrationHelper.vibrateLight((Context) this.contextOrState, false);
                // The main state works as a busy flag: while it is true, a tap only vibrates and
                // starts nothing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    MutableState mutableState2 = (MutableState) this.callbackOrState;
                    // When the extra flag is true, an ErrorState is written and no check starts;
                    // the busy flag stays false.
                    if (((Boolean) ((MutableState) this.extraState).getValue()).booleanValue()) {
                        mutableState2.setValue(new ErrorState("更新包正在下载中，请稍后再试"));
                    } else {
                        // The old error is cleared and the busy flag is set before the launch, so
                        // a second tap in between sees true and does nothing.
                        mutableState2.setValue(null);
                        mutableState.setValue(Boolean.TRUE);
                        // UpdateCheckLoader receives the same busy flag and error state; nothing
                        // here sets the flag back to false.
                        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckLoader(mutableState, mutableState2, null));
                    }
                }
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.scope;
                // With a null callback, the resets below still run.
                if (function1 != null) {
                    // The callback receives CollectionsKt.u0 of the state value, read before the state is
                    // replaced below.
                    function1.invoke(CollectionsKt.toList((Iterable) mutableState.getValue()));
                }
                MutableState mutableState3 = (MutableState) this.extraState;
                Boolean bool = Boolean.FALSE;
                mutableState3.setValue(bool);
                ((MutableState) this.callbackOrState).setValue(bool);
                // The state must accept a Set, because it is replaced with the shared empty set.
                // Both flags are already false by this point.
                mutableState.setValue(EmptySet.INSTANCE);
                VibrationHelper.vibrateMedium((Context) this.contextOrState);
                return Unit.INSTANCE;
        }
    }
}
