/*
 * Passes one captured album map to AlbumManager.saveAlbumMap on the given manager. create copies
 * both captures into a fresh instance, and invoke runs its body at once and returns Unit. Nothing
 * in the body suspends, so saveAlbumMap has been called by the time invoke returns.
 */
package app.album;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import java.util.LinkedHashMap;

public final class SaveAlbumMapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The map is held by reference, and create passes that same reference on, so changes made to
     * it before the body runs are what gets saved.
     */
    public final LinkedHashMap albumMap;
    public final AlbumManager manager;

    public SaveAlbumMapCoroutine(AlbumManager manager, LinkedHashMap linkedHashMap, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.albumMap = linkedHashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LinkedHashMap linkedHashMap = this.albumMap;
        return new SaveAlbumMapCoroutine(this.manager, linkedHashMap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores its first argument; casting it here throws ClassCastException if it is
        // not a CoroutineScope.
        SaveAlbumMapCoroutine coroutine = (SaveAlbumMapCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any save.
        ResultKt.throwOnFailure(obj);
        LinkedHashMap linkedHashMap = this.albumMap;
        AlbumManager.saveAlbumMap(this.manager, linkedHashMap);
        return Unit.INSTANCE;
    }
}
