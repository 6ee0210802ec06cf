/*
 * Handles a gallery click in one of two ways, chosen by variant. The three untyped fields hold
 * different things in each way. In variant 0, first is a Context, second an optional callback and
 * third the picked image: the handler vibrates lightly and passes the image on. In any other
 * variant, first is the image file, second the state holding the set of selected ids, and third a
 * boolean state that is turned off when the selection empties.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.ImageFile;

import app.permissions.VibrationHelper;

import java.util.Set;

public final class GalleryClickHandler implements kotlin.jvm.functions.Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int variant;

    public GalleryClickHandler(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0 -> {
                VibrationHelper.vibrateLight((Context) this.first, false);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.second;
                // A null callback still produces the vibration but nothing else.
                if (function1 != null) {
                    function1.invoke((PickedImage) this.third);
                }
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                ImageFile imageFile = (ImageFile) this.first;
                long id = imageFile.getId();
                MutableState mutableState = (MutableState) this.second;
                Object selectedIds = mutableState.getValue();
                // Toggles the id in the selection set
                mutableState.setValue(((Set<Long>) selectedIds).contains(id) ? kotlin.collections.SetsKt.minus((Set<Long>) selectedIds, Long.valueOf(id)) : kotlin.collections.SetsKt.plus((Set<Long>) selectedIds, Long.valueOf(id)));
                // For example, with {5, 7} selected, clicking id 7 leaves {5}. Clicking 5 next
                // leaves an empty set, so the boolean state in third is set to false.
                if (((Set<Long>) mutableState.getValue()).isEmpty()) {
                    ((MutableState<Boolean>) this.third).setValue(false);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
