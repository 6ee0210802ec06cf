/*
 * Launches one of three coroutines in the captured scope, chosen by the kind given at
 * construction, and hands each the same AlbumManager. The launch is fire-and-forget: invoke
 * returns Unit without waiting for the coroutine.
 */
package app.ui;

import app.album.AlbumManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final AlbumManager callbacks;

    /**
     * Kind 0 selects ProcessNextPendingCoroutine and 1 selects RemoveFirstPendingCoroutine. Any
     * other value selects DrainArchiveQueue.
     */
    public LaunchAction(CoroutineScope coroutineScope, AlbumManager albumManager, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.callbacks = albumManager;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CoroutineScope coroutineScope = this.scope;
        AlbumManager albumManager = this.callbacks;
        switch (i) {
            case 0:
                app.ui.ProcessNextPendingCoroutine localChooseCoverFromPhone = new app.ui.ProcessNextPendingCoroutine(albumManager, null);
                // Each call creates a new coroutine, so repeated calls start separate coroutines
                // that may run at the same time.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, localChooseCoverFromPhone);
                return Unit.INSTANCE;
            case 1:
                app.ui.RemoveFirstPendingCoroutine importCollectionLogic = new app.ui.RemoveFirstPendingCoroutine(albumManager, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, importCollectionLogic);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1 ends up here, negative values included.
            default:
                app.ui.DrainArchiveQueue restoreFromRecycleBinLogic = new app.ui.DrainArchiveQueue(albumManager, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, restoreFromRecycleBinLogic);
                return Unit.INSTANCE;
        }
    }
}
