package app.ui.components;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Confirms the pending pick by passing it to the matching callback. It then hides the dialog and
 * clears both selections.
 */
public final class ResetStateAction implements Function0
{
    public final boolean isAlbum;
    public final MutableState selectedImage;

    public final Function1 onImageSelected;

    public final MutableState selectedAlbum;
    public final Function1 onAlbumSelected;

    public final MutableState visible;

    public ResetStateAction(boolean isAlbum, MutableState selectedImage, Function1 onImageSelected, MutableState selectedAlbum, Function1 onAlbumSelected, MutableState visible) {

        this.isAlbum = isAlbum;
        this.selectedImage = selectedImage;
        this.onImageSelected = onImageSelected;
        this.selectedAlbum = selectedAlbum;
        this.onAlbumSelected = onAlbumSelected;
        this.visible = visible;
    }

    @Override
    public Object invoke() {

        MutableState<PickedImage> selectedImage = this.selectedImage;
        MutableState<Album> selectedAlbum = this.selectedAlbum;

        // When isAlbum is true, the picked image is reported; otherwise the album is reported. A
        // null value or callback skips the report.
        if (isAlbum) {
            PickedImage p = selectedImage.getValue();
            if (p != null) {
                Function1 cb = this.onImageSelected;
                if (cb != null) {
                    cb.invoke(p);
                }
            }
        } else {
            Album a = selectedAlbum.getValue();
            if (a != null) {
                Function1 cb = this.onAlbumSelected;
                if (cb != null) {
                    cb.invoke(a);
                }
            }

        }
        // The reset runs whether or not a callback fired, so the dialog closes either way.
        // Clearing happens after the callbacks, so they receive the values read earlier.
        visible.setValue(false);
        selectedAlbum.setValue(null);
        selectedImage.setValue(null);
        return Unit.INSTANCE;
    }
}
