/*
 * Resumption object for AlbumManager.loadAlbums: it keeps the manager plus public slots for a
 * result and a label, and re-enters loadAlbums with itself.
 */
package app.album;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;
import java.util.List;

public final class AlbumLoadContinuation extends ContinuationImpl {
    public List albums;
    public LinkedHashMap albumMap;
    public final AlbumManager manager;
    public Object result;
    public int label;

    public AlbumLoadContinuation(AlbumManager albumManager, ContinuationImpl continuation) {
        super(continuation);
        manager = albumManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before handing this object back to loadAlbums as its
        // continuation, with null as the first argument.
        this.label |= Integer.MIN_VALUE;
        return manager.loadAlbums(null, this);
    }
}
