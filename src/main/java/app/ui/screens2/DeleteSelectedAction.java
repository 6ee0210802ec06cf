/*
 * Turns the current selection into calls to onDelete and then resets shared Compose state. Which
 * of three behaviours runs is fixed by the constructor that built the object. Kind 0 reads a
 * single ImageFile from the selection state. Kinds 1 and 2 read an iterable of numeric ids and
 * look each one up in images by getId. Every kind clears the selection afterwards, and kinds 1 and
 * 2 also set processing to false.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptySet;

public final class DeleteSelectedAction implements Function0 {
    public final MutableState selectedIds;
    public final List images;
    public final Function1 onDelete;
    public final MutableState processing;
    /**
     * Set only by the constructors: the three overloads differ just in parameter order, and that
     * order alone decides kind 1, 0 or 2.
     */
    public final int kind;

    public DeleteSelectedAction(MutableState selectedIds, List images, Function1 onDelete, MutableState processing) {
        this.kind = 1;
        this.selectedIds = selectedIds;
        this.images = images;
        this.onDelete = onDelete;
        this.processing = processing;
    }

    public DeleteSelectedAction(MutableState selectedIds, Function1 onDelete, List images, MutableState processing) {
        this.kind = 0;
        this.selectedIds = selectedIds;
        this.onDelete = onDelete;
        this.images = images;
        this.processing = processing;
    }

    public DeleteSelectedAction(Function1 onDelete, MutableState selectedIds, List images, MutableState processing) {
        this.kind = 2;
        this.onDelete = onDelete;
        this.selectedIds = selectedIds;
        this.images = images;
        this.processing = processing;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // In this kind the selection state holds one ImageFile or null; any other value
                // type fails the cast.
                ImageFile imageFile = (ImageFile) this.selectedIds.getValue();
                if (imageFile != null) {
                    this.onDelete.invoke(imageFile);
                    // The size of images is checked only after onDelete returns. At most one entry
                    // sets processing to null.
                    if (this.images.size() <= 1) {
                        this.processing.setValue(null);
                    }
                }
                // Runs even when nothing was selected, so the state always ends as null.
                this.selectedIds.setValue(null);
                return unit;
            case 1:
                // Deletes each selected image one by one
                Iterator idIterator = ((Iterable) this.selectedIds.getValue()).iterator();
                while (idIterator.hasNext()) {
                    // Each id is matched by a linear scan of images that stops at the first image
                    // with an equal getId, so the worst-case work is ids times images. Example:
                    // ids {5, 9} against images with ids 3, 5, 7 calls onDelete once, for image 5;
                    // id 9 matches nothing and is skipped.
                    long id = ((Number) idIterator.next()).longValue();
                    Iterator imageIterator = this.images.iterator();
                    while (true) {
                        if (imageIterator.hasNext()) {
                            Object next = imageIterator.next();
                            if (((ImageFile) next).getId() == id) {
                                ImageFile match = (ImageFile) next;
                                if (match != null) {
                                    this.onDelete.invoke(match);
                                    break;
                                }
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                this.processing.setValue(false);
                this.selectedIds.setValue(EmptySet.INSTANCE);
                return unit;
            default:
                // Collects the selected images and deletes them in one call
                Iterable ids = (Iterable) this.selectedIds.getValue();
                // Matching uses the same first-equal-id scan as kind 1, but results are gathered
                // here. An id repeated in the selection would add the same image twice.
                ArrayList files = new ArrayList();
                Iterator selectedIterator = ids.iterator();
                while (selectedIterator.hasNext()) {
                    long selectedId = ((Number) selectedIterator.next()).longValue();
                    Iterator candidates = this.images.iterator();
                    while (true) {
                        if (candidates.hasNext()) {
                            Object candidate = candidates.next();
                            if (((ImageFile) candidate).getId() == selectedId) {
                                ImageFile file = (ImageFile) candidate;
                                if (file != null) {
                                    files.add(file);
                                    break;
                                }
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // onDelete is skipped entirely when no id matched, yet the reset below still
                // happens.
                if (!files.isEmpty()) {
                    this.onDelete.invoke(files);
                }
                this.processing.setValue(false);
                this.selectedIds.setValue(EmptySet.INSTANCE);
                return unit;
        }
    }
}
