/*
 * Click handler that vibrates and then acts on the current picker mode. It either opens a dialog
 * for a chosen album or picked image, or falls back to a callback. Mode 0 does nothing after the
 * vibration. Mode 1 needs both hasAlbum and a non-null album, and mode 2 needs both hasSelection
 * and a non-null selectedImage. On success it stores the choice in its state and sets showDialog
 * to true.
 */
package app.ui.components;

import app.ui.screens.DialogState;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import app.permissions.VibrationHelper;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickAlbumAction implements Function0
{
    public final Context context;
    public final boolean hasAlbum;
    public final Album album;
    public final Function0 onNoAlbum;
    public final boolean hasSelection;
    public final PickedImage selectedImage;
    public final Function0 onEmpty;
    public final MutableState pickerMode;
    public final MutableState selectedAlbum;
    public final MutableState showDialog;
    public final MutableState selectedImageState;

    public PickAlbumAction(Context context, boolean hasAlbum, Album album, Function0 onNoAlbum, boolean hasSelection, PickedImage selectedImage, Function0 onEmpty, MutableState pickerMode, MutableState selectedAlbum, MutableState showDialog, MutableState selectedImageState) {

        this.context = context;
        this.hasAlbum = hasAlbum;
        this.album = album;
        this.onNoAlbum = onNoAlbum;
        this.hasSelection = hasSelection;
        this.selectedImage = selectedImage;
        this.onEmpty = onEmpty;
        this.pickerMode = pickerMode;
        this.selectedAlbum = selectedAlbum;
        this.showDialog = showDialog;
        this.selectedImageState = selectedImageState;
    }

    @Override
    public Object invoke() {

        // The vibration comes first, so it happens even in mode 0 and even when the mode lookup
        // throws.
        VibrationHelper.vibrateMedium(context);
        // Dispatches on the DialogState ordinal, so reordering that enum changes which branch
        // runs. An ordinal above 2 throws NoWhenBranchMatchedException.
        switch (((DialogState)pickerMode.getValue()).ordinal()) {
            case 0:
                break;
            case 1:
                // onNoAlbum is called without a null check, so it must be non-null whenever mode 1
                // can fall through.
                if (hasAlbum) {
                    Album a = album;
                    if (a != null) {
                        selectedAlbum.setValue(a);
                        showDialog.setValue(true);
                    } else
                        onNoAlbum.invoke();
                } else
                    onNoAlbum.invoke();
                break;
            case 2:
                // Unlike mode 1, a null onEmpty is tolerated here, and the click then has no
                // effect beyond the vibration.
                if (hasSelection) {
                    PickedImage img = selectedImage;
                    if (img != null) {
                        selectedImageState.setValue(img);
                        showDialog.setValue(true);
                    } else if (onEmpty != null)
                        onEmpty.invoke();
                } else if (onEmpty != null)
                    onEmpty.invoke();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
