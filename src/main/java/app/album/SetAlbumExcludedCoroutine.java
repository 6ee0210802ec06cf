/*
 * Sets the excludedFromRecommend flag for one album id in AlbumManager's metadata map and
 * publishes the new map. It works on a copy of the current map, replaces or creates that id's
 * entry, then saves, sets state and notifies with the copy. invoke runs the body at once and
 * returns its result, a boxed Log.d return value.
 */
package app.album;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import java.util.LinkedHashMap;

public final class SetAlbumExcludedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String albumId;
    public final AlbumManager manager;
    public final boolean excludedFromRecommend;

    public SetAlbumExcludedCoroutine(AlbumManager albumManager, String str, Continuation continuation, boolean z) {
        super(2, continuation);
        manager = albumManager;
        albumId = str;
        excludedFromRecommend = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String albumId2 = albumId;
        boolean excludedFromRecommend2 = excludedFromRecommend;
        return new SetAlbumExcludedCoroutine(manager, albumId2, continuation, excludedFromRecommend2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetAlbumExcludedCoroutine coroutine = (SetAlbumExcludedCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AlbumManager manager2 = manager;
        // Copying leaves the map returned by albumsOf unchanged; only the copy carries the new
        // flag.
        LinkedHashMap copy = new LinkedHashMap(AlbumManager.albumsOf(manager2));
        String id = this.albumId;
        AlbumMetadata existing = (AlbumMetadata) copy.get(id);
        boolean excluded = this.excludedFromRecommend;
        if (existing != null) {
            // An existing entry keeps every other field, cover uri included; only the flag
            // changes.
            AlbumMetadata updated = existing.copy(existing.getName(), existing.getMediaStoreBucketId(), existing.getColor(), existing.getTextColor(), existing.getOrder(), existing.getCreatedAt(), existing.isHidden(), excluded, existing.getCoverUri());
            copy.put(id, updated);
        } else {
            // An unknown id gets a fresh entry built from the id, three nulls, 0, the current
            // time, false and the flag.
            AlbumMetadata newMetadata = new AlbumMetadata(albumId, null, null, null, 0, System.currentTimeMillis(), false, excludedFromRecommend);
            copy.put(albumId, newMetadata);
        }
        // The same copy goes to saveAlbumMap, then the metadata state, then notifyChanged, in that
        // order.
        AlbumManager.saveAlbumMap(manager2, copy);
        manager2.getMetadataState().setValue(copy);
        AlbumManager.notifyChanged(manager2, copy);
        int logResult = Log.d("AlbumManager", "Set album '" + id + "' excludedFromRecommend=" + excluded);
        // Returns the boxed Log.d result, not Unit.
        return new Integer(logResult);
    }
}
