/*
 * Binds an Album and a one-argument callback into a no-argument action, so a per-album click
 * handler needs no new lambda type. The variant given to the constructor selects the switch
 * branch. Whatever the callback returns is dropped, and invoke returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;

public final class AlbumCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 $callback;
    public final Album $album;

    /**
     * Any int is accepted; values outside 0 to 3 fall to the default branch, which behaves like 0
     * and 3.
     */
    public AlbumCallbackAction(kotlin.jvm.functions.Function1 callback, Album album, int variant) {
        this.variant = variant;
        this.$callback = callback;
        this.$album = album;
    }

    @Override
    public final Object invoke() {
        // Variants 1 and 2 pass the album itself, the others its id.
        switch (this.variant) {
            case 0:
                {
                    // The id is read each time invoke runs, not stored at construction.
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    this.$callback.invoke(this.$album);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    this.$callback.invoke(this.$album);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
