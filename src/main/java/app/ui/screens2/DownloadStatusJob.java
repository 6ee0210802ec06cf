/*
 * Checks the status of a saved download id and writes the outcome into Compose state. invoke
 * builds a fresh copy through create and runs invokeSuspend straight through, since the body never
 * suspends. invokeSuspend asks DownloadStatusResolver.queryStatus for the outcome. It then either
 * records the id and raises the downloading flag, or removes the "pending_download_id" preference
 * and may publish an install-ready or error value into downloadUriState. The three MutableState
 * objects are shared with the code that launched the job, so writes here reach whatever reads
 * them.
 */
package app.ui.screens2;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

public final class DownloadStatusJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * A value of 0 or below skips every check, so invokeSuspend does nothing and returns Unit.
     */
    public final long downloadId;
    public final DownloadManager downloadManager;
    public final SharedPreferences preferences;
    public final MutableState downloadIdState;
    public final MutableState downloadingState;
    public final MutableState downloadUriState;

    public DownloadStatusJob(long downloadId, DownloadManager downloadManager, SharedPreferences preferences, MutableState downloadIdState, MutableState downloadingState, MutableState downloadUriState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        this.preferences = preferences;
        this.downloadIdState = downloadIdState;
        this.downloadingState = downloadingState;
        this.downloadUriState = downloadUriState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.downloadingState;
        MutableState mutableState2 = this.downloadUriState;
        return new DownloadStatusJob(this.downloadId, this.downloadManager, this.preferences, this.downloadIdState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs on the new instance and its result is discarded; Unit is returned, and an
        // exception from invokeSuspend reaches the caller.
        DownloadStatusJob downloadStatusJob = (DownloadStatusJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit j = kotlin.Unit.INSTANCE;
        downloadStatusJob.invokeSuspend(j);
        return j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        long j = this.downloadId;
        // A download still pending or running is tracked again; any other outcome clears the saved id
        if (j > 0) {
            MutableState mutableState = this.downloadIdState;
            // A non-null tracked id skips the query entirely, so a second run after an id has been
            // stored does not query again.
            if (mutableState.getValue() == null) {
                app.state.DownloadResult downloadResultE = DownloadStatusResolver.queryStatus(this.downloadManager, j);
                if (downloadResultE instanceof EmptyState ? true : downloadResultE instanceof LoadingState) {
                    // Example: id 42 with a LoadingState result leaves the preference in place,
                    // sets downloadIdState to 42 and the downloading flag to true.
                    mutableState.setValue(new Long(j));
                    DownloadStatusResolver.setDownloading(this.downloadingState, true);
                } else {
                    boolean z = downloadResultE instanceof CompletedUri;
                    MutableState mutableState2 = this.downloadUriState;
                    if (z) {
                        // The preference is removed before the uri is checked, so a CompletedUri
                        // with a null uri still clears it but publishes nothing.
                        this.preferences.edit().remove("pending_download_id").apply();
                        Uri uri = ((CompletedUri) downloadResultE).uri;
                        if (uri != null) {
                            mutableState2.setValue(new InstallReady(uri));
                        }
                    } else if (downloadResultE instanceof LoadFailed) {
                        this.preferences.edit().remove("pending_download_id").apply();
                        // DownloadStatusResolver.failureMessage turns the failure reason into
                        // text, which is wrapped in ErrorState.
                        mutableState2.setValue(new ErrorState(DownloadStatusResolver.failureMessage(((LoadFailed) downloadResultE).reason)));
                    } else {
                        // Any other DownloadResult subtype throws NoWhenBranchMatchedException, so
                        // a new subtype needs its own branch here.
                        if (!(downloadResultE instanceof IdleState)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        this.preferences.edit().remove("pending_download_id").apply();
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
