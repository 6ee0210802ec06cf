/*
 * Tap action for an image that either reports the image together with its album for removal or
 * reports the image alone for selection, depending on selection mode and whether an album is set.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Action untuk pemilihan klik/tap gambar dengan optional Album context.
 */
public final class ImageSelectAction implements Function0 {
    public final int tag;
    public final boolean selectionMode;
    public final Album album;
    public final Function2 onRemoveAlbum;
    public final ImageFile file;
    public final Function1 onSelectImage;

    public ImageSelectAction(boolean selectionMode, Album album, Function2 onRemoveAlbum, ImageFile file, Function1 onSelectImage, int tag) {
        this.tag = tag;
        this.selectionMode = selectionMode;
        this.album = album;
        this.onRemoveAlbum = onRemoveAlbum;
        this.file = file;
        this.onSelectImage = onSelectImage;
    }

    @Override
    public final Object invoke() {
        // tag is switched on, but 0 and every other value share one branch, so it does not change
        // the result.
        switch (this.tag) {
            case 0:
            default:
                ImageFile file = this.file;
                // Outside selection mode with a non-null album, onRemoveAlbum receives (file,
                // album) and the method returns, even if that callback is null; in selection mode
                // or with no album it falls through to onSelectImage.
                if (!this.selectionMode) {
                    Album album = this.album;
                    if (album != null) {
                        Function2 onRemoveAlbum = this.onRemoveAlbum;
                        if (onRemoveAlbum != null) {
                            onRemoveAlbum.invoke(file, album);
                        }

                        return Unit.INSTANCE;
                    }
                }

                Function1 onSelectImage = this.onSelectImage;
                if (onSelectImage != null) {
                    onSelectImage.invoke(file);
                }

                return Unit.INSTANCE;
        }
    }

}
