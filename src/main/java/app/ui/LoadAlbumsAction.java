/*
 * Callback that reloads the album list. It clears the load-request flag and empties the visible
 * album list. It then starts a coroutine in the captured scope, which receives the list as it was
 * just before clearing. The call returns as soon as the coroutine is launched; the remaining
 * captured state and the onLoaded callback are only passed on to that job.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.album.AlbumManager;
import app.album.ContentResolverHolder;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoadAlbumsAction implements Function0 {
    public final CoroutineScope $repository;
    public final MutableState $shouldLoadAlbums$delegate;
    public final MutableState $albumsState;
    public final Context $context;
    public final AlbumManager $settings;
    public final MutableState $showOriginals$delegate;
    public final MutableState $errorState;
    public final ContentResolverHolder $scope;
    public final Function2 $onLoaded;

    public LoadAlbumsAction(CoroutineScope repository, MutableState shouldLoadAlbums$delegate, MutableState albumsState, Context context, AlbumManager settings, MutableState showOriginals$delegate, MutableState errorState, ContentResolverHolder scope, Function2 onLoaded) {
        this.$repository = repository;
        this.$shouldLoadAlbums$delegate = shouldLoadAlbums$delegate;
        this.$albumsState = albumsState;
        this.$context = context;
        this.$settings = settings;
        this.$showOriginals$delegate = showOriginals$delegate;
        this.$errorState = errorState;
        this.$scope = scope;
        this.$onLoaded = onLoaded;
    }

    @Override
    public final Object invoke() {
        // Cleared first so the same request does not start a second reload.
        this.$shouldLoadAlbums$delegate.setValue(Boolean.FALSE);
        // Snapshot taken before the state is emptied. After the next line, the state no longer
        // holds these entries.
        List list = (List) this.$albumsState.getValue();
        this.$albumsState.setValue(EmptyList.INSTANCE);
        // DEFAULT start schedules the job at once in the scope's own context, since
        // EmptyCoroutineContext adds nothing to it.
        BuildersKt.launch(this.$repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteOriginalsJob(this.$context, list, this.$repository, this.$settings, this.$showOriginals$delegate, this.$errorState, this.$albumsState, this.$scope, this.$onLoaded, null));
        return Unit.INSTANCE;
    }
}
