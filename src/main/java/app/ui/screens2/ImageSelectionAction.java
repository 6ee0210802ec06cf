/*
 * Action that closes an image selection and may put the image back into the shared images list.
 * When selectedImage reads true, it restores the ImageFile held in selectedList, lowers
 * pendingCount and clears that selection. Otherwise it calls onDismiss, restores currentImage only
 * in multi-select mode or else pulls insertIndex back, and clears the current image. Both paths
 * skip reinsertion when an image with the same id is already listed, and both set isBusy to false
 * at the end.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageSelectionAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final kotlin.jvm.functions.Function0 onDismiss;
    public final MutableState selectedImage;
    public final MutableState selectedList;
    public final MutableState images;
    public final MutableIntState selectedIndex;
    public final MutableIntState insertIndex;
    public final MutableIntState pendingCount;
    public final MutableState state;
    public final MutableState currentImage;
    public final MutableState isMultiSelect;
    public final MutableIntState currentIndex;
    public final MutableState isBusy;

    public ImageSelectionAction(
            final kotlin.jvm.functions.Function0 onDismiss,
            final MutableState selectedImage,
            final MutableState selectedList,
            final MutableState images,
            final MutableIntState selectedIndex,
            final MutableIntState insertIndex,
            final MutableIntState pendingCount,
            final MutableState state,
            final MutableState currentImage,
            final MutableState isMultiSelect,
            final MutableIntState currentIndex,
            final MutableState isBusy) {
        this.onDismiss = onDismiss;
        this.selectedImage = selectedImage;
        this.selectedList = selectedList;
        this.images = images;
        this.selectedIndex = selectedIndex;
        this.insertIndex = insertIndex;
        this.pendingCount = pendingCount;
        this.state = state;
        this.currentImage = currentImage;
        this.isMultiSelect = isMultiSelect;
        this.currentIndex = currentIndex;
        this.isBusy = isBusy;
    }

    @Override
    public final kotlin.Unit invoke() {
        boolean found;
        if (AlbumGrid.readBoolean(selectedImage)) {
            final ImageFile image = (ImageFile) selectedList.getValue();
            if (image != null) {
                // put the image back unless the list already holds it
                final List imageList = (List) images.getValue();
                found = false;
                // An empty list skips the search and leaves found false, so the image is inserted.
                // Ids are compared with ==, so one matching id counts as a duplicate.
                if (imageList == null || !imageList.isEmpty()) {
                    final Iterator it = imageList.iterator();
                    while (it.hasNext()) {
                        if (((ImageFile) it.next()).getId() == image.getId()) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    final ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((List) images.getValue());
                    final int index = selectedIndex.getIntValue();
                    // selectedIndex wins when it is a valid slot from 0 to size inclusive;
                    // otherwise insertIndex is clamped into that range. For example, size 3,
                    // selectedIndex -1 and insertIndex 7 give position 3, the end of the list.
                    final int insertPosition =
                            index >= 0 && index <= list.size()
                                    ? index
                                    : kotlin.ranges.RangesKt.coerceIn(insertIndex.getIntValue(), 0, list.size());
                    list.add(insertPosition, image);
                    images.setValue(list);
                    // insertIndex records where this image went, so a later restore with no valid
                    // index reuses that position.
                    insertIndex.setIntValue(insertPosition);
                    // Clamped at zero: a pendingCount of 0 stays 0, and 4 becomes 3.
                    pendingCount.setIntValue(Math.max(0, pendingCount.getIntValue() - 1));
                    // Adding an item moves a COMPLETED phase back to BROWSING; any other phase is
                    // left as it is.
                    if ((CleanupPhase) state.getValue() == CleanupPhase.COMPLETED) {
                        state.setValue(CleanupPhase.BROWSING);
                    }
                }
            }
            // The selection is cleared even when nothing was inserted, including when selectedList
            // held null or the image was already listed.
            selectedList.setValue(null);
            selectedIndex.setIntValue(-1);
            selectedImage.setValue(false);
        } else {
            // onDismiss runs before any state here is read or changed, so it sees the current
            // image and index still set.
            onDismiss.invoke();
            final ImageFile imageFile = (ImageFile) currentImage.getValue();
            if (imageFile != null) {
                final List imageList = (List) images.getValue();
                found = false;
                if (imageList == null || !imageList.isEmpty()) {
                    final Iterator it2 = imageList.iterator();
                    while (it2.hasNext()) {
                        if (((ImageFile) it2.next()).getId() == imageFile.getId()) {
                            found = true;
                            break;
                        }
                    }
                }
                // In multi-select mode, a missing image is reinserted at currentIndex or the
                // clamped insertIndex, without touching pendingCount. If the image is already
                // listed, nothing changes.
                if ((Boolean) isMultiSelect.getValue()
                        && !found) {
                    final ArrayList updated = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((List) images.getValue());
                    final int index2 = currentIndex.getIntValue();
                    final int insertPosition2 =
                            index2 >= 0 && index2 <= updated.size()
                                    ? index2
                                    : kotlin.ranges.RangesKt.coerceIn(insertIndex.getIntValue(), 0, updated.size());
                    updated.add(insertPosition2, imageFile);
                    images.setValue(updated);
                    insertIndex.setIntValue(insertPosition2);
                    if (state.getValue() == CleanupPhase.COMPLETED) {
                        state.setValue(CleanupPhase.BROWSING);
                    }
                } else if (!(Boolean) isMultiSelect.getValue()
                        && insertIndex.getIntValue() > 0
                        && insertIndex.getIntValue() > currentIndex.getIntValue()) {
                    // In single-select mode, insertIndex is pulled back to currentIndex when it
                    // points past it, so insertIndex 5 and currentIndex 2 become 2. An insertIndex
                    // of 0 is left alone.
                    insertIndex.setIntValue(currentIndex.getIntValue());
                }
            }
            // Cleared whether or not anything was restored, so a repeat call finds no current
            // image and inserts nothing.
            currentImage.setValue(null);
            currentIndex.setIntValue(-1);
        }
        isBusy.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
