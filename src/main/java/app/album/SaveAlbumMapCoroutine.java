package app.album;

import app.coroutine.TaskScope;
import coroutines.api.ContinuationHandle;
import coroutines.impl.SuspendBlock;
import coroutines.state.SuspendMarker;
import functions.ComposableContent;
import lang.UnitValue;
import runtime.RuntimeHelpers;

import java.util.LinkedHashMap;

/**
 * Saves one album map through AlbumManager; it keeps a reference to the map passed in, not a copy,
 * so later edits to that map are seen when it runs.
 */
public final class SaveAlbumMapCoroutine extends SuspendBlock implements ComposableContent {
    public final LinkedHashMap albumMap;
    public final AlbumManager manager;

    public SaveAlbumMapCoroutine(AlbumManager manager, LinkedHashMap linkedHashMap, ContinuationHandle continuation) {
        super(2, continuation);
        this.manager = manager;
        this.albumMap = linkedHashMap;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        LinkedHashMap linkedHashMap = this.albumMap;
        return new SaveAlbumMapCoroutine(this.manager, linkedHashMap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores its first argument; casting it here throws ClassCastException if it is
        // not a TaskScope.
        SaveAlbumMapCoroutine coroutine = (SaveAlbumMapCoroutine) create((TaskScope) obj, (ContinuationHandle) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // The body runs directly; whatever invokeSuspend returns is dropped and invoke always
        // yields Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.checkResult(obj);
        LinkedHashMap linkedHashMap = this.albumMap;
        AlbumManager.saveAlbumMap(this.manager, linkedHashMap);
        return UnitValue.INSTANCE;
    }
}
