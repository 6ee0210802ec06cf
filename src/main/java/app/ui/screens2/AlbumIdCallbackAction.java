/*
 * Passes the captured album's id to callback and then runs onDone, in that order, and returns
 * Unit. Mode 0 and every other mode run the same steps.
 */
package app.ui.screens2;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// 把图集 id 交给回调, 然后调用 onDone; 两种 mode 行为相同
public final class AlbumIdCallbackAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Album album;
    public final Function0 onDone;

    public AlbumIdCallbackAction(Function1 callback, Album album, Function0 onDone, int mode) {
        this.mode = mode; this.callback = callback; this.album = album; this.onDone = onDone;
    }

    @Override public final Object invoke() {
        switch (mode) {
            // The id is read when the action fires, not at construction. If callback throws,
            // onDone is never reached.
            case 0: { String id = album.getId(); callback.invoke(id); onDone.invoke(); return Unit.INSTANCE; }
            default: { String id = album.getId(); callback.invoke(id); onDone.invoke(); return Unit.INSTANCE; }
        }
    }
}
