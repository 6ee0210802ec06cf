/*
 * Zero-argument action that hands one piece of a stored Album to a callback, with variant choosing
 * the piece when invoke runs.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Aksi yang meneruskan id, objek, atau nama Album ke callback.
 *
 */
public final class AlbumFieldAction implements Function0 {
    /**
     * Selects what invoke passes: 0 sends getId(), 1 sends the Album itself, and any other value
     * sends getName(), so variant 2 gives the name.
     */
    public final int variant;
    public final Function1 callback;
    public final Album album;

    public AlbumFieldAction(Function1 callback, Album album, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.album = album;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String id = this.album.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.album);
                return Unit.INSTANCE;
            }
            default: {
                String name = this.album.getName();
                this.callback.invoke(name);
                return Unit.INSTANCE;
            }
        }
    }

}
