/*
 * Function0 that reports one selection to its callback, then always hides the view and clears both
 * selections, whichever branch ran.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0
{
    public final boolean isMonth;
    /**
     * Holds a PickedImage, which is read as the month value.
     */
    public final MutableState selectedMonth;

    public final Function1 onMonthSelected;

    public final MutableState selectedAlbum;
    public final Function1 onAlbumSelected;

    public final MutableState visible;

    public ResetStateAction(boolean isMonth, MutableState selectedMonth, Function1 onMonthSelected, MutableState selectedAlbum, Function1 onAlbumSelected, MutableState visible) {

        this.isMonth = isMonth;
        this.selectedMonth = selectedMonth;
        this.onMonthSelected = onMonthSelected;
        this.selectedAlbum = selectedAlbum;
        this.onAlbumSelected = onAlbumSelected;
        this.visible = visible;
    }

    @Override
    public Object invoke() {

        MutableState<PickedImage> selectedMonth = this.selectedMonth;
        MutableState<Album> selectedAlbum = this.selectedAlbum;

        // When isMonth is true, the picked month is reported; otherwise the album is reported. A
        // null value or callback skips the report.
        if (isMonth) {
            PickedImage month = selectedMonth.getValue();
            if (month != null) {
                Function1 cb = this.onMonthSelected;
                if (cb != null) {
                    cb.invoke(month);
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
        // Clearing runs after the report on both paths, so callbacks see the states still holding
        // their values. It also runs when no report was made.
        visible.setValue(false);
        selectedAlbum.setValue(null);
        // Both selections are cleared regardless of isMonth.
        selectedMonth.setValue(null);
        return Unit.INSTANCE;
    }
}
