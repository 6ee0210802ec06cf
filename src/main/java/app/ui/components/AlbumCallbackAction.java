package app.ui.components;

import com.drameza.v3.data.model.Album;

public final class AlbumCallbackAction implements w0.a {
    public final int variant;
    public final w0.c_2 $callback;
    public final Album $album;

    /**
     * The variant sets the callback's argument type. Variants 1 and 2 need a callback that takes
     * an Album, and all others need one that takes a String id.
     */
    public AlbumCallbackAction(w0.c_2 callback, Album album, int variant) {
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
                    // The id is read at click time, not at construction.
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return j0.n_2.a;
                }
            case 1:
                {
                    this.$callback.invoke(this.$album);
                    return j0.n_2.a;
                }
            case 2:
                {
                    this.$callback.invoke(this.$album);
                    return j0.n_2.a;
                }
            case 3:
                {
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return j0.n_2.a;
                }
            default:
                {
                    String id = this.$album.getId();
                    this.$callback.invoke(id);
                    return j0.n_2.a;
                }
        }
    }
}
