/*
 * Click handler that resets selection-related Compose state in one of two ways, chosen by the
 * constructor used. Mode 0 holds boolean and index states: it either hands the pending ImageFile
 * to a callback or runs a Function0, then sets an index state to -1 and clears flags. Mode 1 holds
 * a Set of album ids and a List of albums: it applies up to two optional callbacks to each
 * selected album and then empties the set. The two modes store different types in the same fields,
 * so offsetAnim and selectCallback are cast where they are used.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlbumSelectionAction implements Function0 {

    /**
     * 0 or 1, set only by a constructor; decides which branch of invoke runs and therefore how the
     * untyped fields are cast.
     */
    public final int mode;
    public final Object offsetAnim;
    public final MutableState selectedIds;
    public final Object selectCallback;
    public final Function1 itemCallback;
    public final MutableState pendingIndex;
    public final MutableState multiSelect;
    public final MutableState pendingFlag;
    public final MutableState selectionEnabled;

    /**
     * Mode 0 stores parameters in fields whose names differ from theirs; for example _isAddMode
     * goes to pendingIndex, which invoke reads as an ImageFile, and _expandedPhotoIndex goes to
     * selectCallback, which invoke treats as a MutableIntState.
     */
    public AlbumSelectionAction(Function0 _showRemoveConfirmation, MutableState _selectedAlbums, MutableState _isAddMode, Function1 _onAlbumSelection, MutableIntState _expandedPhotoIndex, MutableState _expandedPhotoOriginalIndex, MutableIntState _showFullscreenImage, MutableState _showDeleteConfirmation) {
        this.mode = 0;
        this.offsetAnim = _showRemoveConfirmation;
        this.selectedIds = _selectedAlbums;
        this.pendingIndex = _isAddMode;
        this.itemCallback = _onAlbumSelection;
        this.selectCallback = _expandedPhotoIndex;
        this.multiSelect = _expandedPhotoOriginalIndex;
        this.selectionEnabled = _showFullscreenImage;
        this.pendingFlag = _showDeleteConfirmation;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                // Mode 0 branches on the boolean held in selectedIds; both arms end by clearing
                // pendingFlag.
                if (AlbumGrid.readBoolean(this.selectedIds)) {
                    ImageFile imageFile = (ImageFile) this.pendingIndex.getValue();
                    // A null pending image skips the callback, but the reset steps below still
                    // run.
                    if (imageFile != null) {
                        this.itemCallback.invoke(imageFile);
                    }
                    this.pendingIndex.setValue(null);
                    ((MutableIntState) this.selectCallback).setIntValue(-1);
                    this.selectedIds.setValue(false);
                } else {
                    ((Function0) this.offsetAnim).invoke();
                    // By this point the else arm has already run the stored Function0; it then
                    // clears multiSelect to null and sets the int state in selectionEnabled to -1.
                    this.multiSelect.setValue(null);
                    ((MutableIntState) this.selectionEnabled).setIntValue(-1);
                }
                // Runs after both arms, so pendingFlag is false after every mode 0 call.
                AlbumGrid.writeBoolean(this.pendingFlag, false);
                break;
            default:
                // Apply the enabled callbacks to every selected album, then reset the selection.
                Set set = (Set) this.selectedIds.getValue();
                // In mode 1 offsetAnim holds the album List; filtering keeps list order, so for
                // albums with ids 1, 2 and 3 and a selected set {3, 1}, the callbacks see id 1 and
                // then id 3.
                Iterable iterable = (Iterable) this.offsetAnim;
                arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (set.contains(((Album) obj).getId())) {
                        arrayList.add(obj);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Album album = (Album) it.next();
                    // Both flags are read again for each album, so a callback that changes
                    // pendingIndex or multiSelect affects the albums that come after it.
                    if (((Boolean) this.pendingIndex.getValue()).booleanValue()) {
                        Function2 function2 = (Function2) this.selectCallback;
                        // selectCallback and itemCallback may be null; a missing one is skipped
                        // without stopping the loop.
                        if (function2 != null) {
                            function2.invoke(album, true);
                        }
                    }
                    if (((Boolean) this.multiSelect.getValue()).booleanValue()) {
                        Function1 function1 = this.itemCallback;
                        if (function1 != null) {
                            function1.invoke(album);
                        }
                    }
                }
                // The reset runs even when no album matched; selectedIds receives the empty set
                // rather than null, so the contains check on the next call still works.
                this.pendingFlag.setValue(false);
                this.selectionEnabled.setValue(false);
                this.selectedIds.setValue(kotlin.collections.EmptySet.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 1: each MutableState here holds a Boolean except selectedState, which holds the Set of
     * album ids.
     */
    public AlbumSelectionAction(MutableState selectedState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, List list, Function1 function1, Function2 function2) {
        this.mode = 1;
        this.offsetAnim = list;
        this.selectedIds = selectedState;
        this.pendingIndex = mutableState;
        this.multiSelect = mutableState2;
        this.pendingFlag = mutableState3;
        this.selectionEnabled = mutableState4;
        this.itemCallback = function1;
        this.selectCallback = function2;
    }
}
