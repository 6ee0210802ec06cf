/*
 * Zero-argument action that passes the stored ImageFile to onImage; the variant decides whether a
 * null file is still passed on.
 */
package app.ui.components;

import com.drameza.v3.data.model.ImageFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Aksi yang meneruskan ImageFile ke callback.
 */
public final class ImageFileAction implements Function0 {
    public final int variant;
    public final ImageFile imageFile;
    public final Function1 onImage;

    public ImageFileAction(ImageFile imageFile, Function1 onImage, int variant) {
        this.variant = variant;
        this.imageFile = imageFile;
        this.onImage = onImage;
    }

    /**
     * Same effect as the other constructor with the first two arguments swapped.
     */
    public ImageFileAction(Function1 onImage, ImageFile imageFile, int variant) {
        this.variant = variant;
        this.onImage = onImage;
        this.imageFile = imageFile;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1 and 2 call onImage even when imageFile is null; 3 and every other value
        // skip the call in that case, so variant 4 with a null file does nothing and still returns
        // Unit.
        switch (this.variant) {
            case 0:
                this.onImage.invoke(this.imageFile);
                return Unit.INSTANCE;
            case 1:
                this.onImage.invoke(this.imageFile);
                return Unit.INSTANCE;
            case 2:
                this.onImage.invoke(this.imageFile);
                return Unit.INSTANCE;
            case 3: {
                ImageFile imageFile = this.imageFile;
                if (imageFile != null) {
                    this.onImage.invoke(imageFile);
                }
                return Unit.INSTANCE;
            }
            default: {
                ImageFile imageFile = this.imageFile;
                if (imageFile != null) {
                    this.onImage.invoke(imageFile);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
