/*
 * Captures the seventeen inputs of CardComposables.imageCard so invoke can repeat that call with
 * the Composer it receives. The inputs are the item's index and count, the image and sort mode,
 * the click, long-click, select, delete and keep callbacks, the selection flag and label, the grid
 * position and size, the spacing and the modifier. Two change-flag words travel with them because
 * imageCard has more parameters than one flag word covers. The boxed Integer is only unboxed.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.ItemSpacing;
import app.settings.SortMode;
import com.drameza.v3.data.model.ImageFile;

public final class ImageCardContent implements kotlin.jvm.functions.Function2 {
    /**
     * $index and $count are passed as imageCard's first two arguments; nothing here checks the
     * index against the count.
     */
    public final int $index;
    public final int $count;
    public final ImageFile $image;
    public final SortMode $sortMode;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final boolean $selected;
    public final String $label;
    public final int $columnIndex;
    public final int $rowIndex;
    public final int $columns;
    public final int $rows;
    public final ItemSpacing $spacing;
    public final kotlin.jvm.functions.Function0 $onDelete;
    public final kotlin.jvm.functions.Function0 $onKeep;
    /**
     * Typed as Modifier.Companion, so only the empty modifier can be stored here, never a chained
     * one.
     */
    public final Modifier.Companion $modifier;
    public final int $changed;
    public final int $changed1;

    public ImageCardContent(int index, int count, ImageFile imageFile, SortMode sortMode, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function1 onSelect, boolean selected, String label, int columnIndex, int rowIndex, int columns,
            int rows, ItemSpacing itemSpacing, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onKeep, Modifier.Companion modifier, int changed, int changed1) {
        this.$index = index;
        this.$count = count;
        this.$image = imageFile;
        this.$sortMode = sortMode;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onSelect = onSelect;
        this.$selected = selected;
        this.$label = label;
        this.$columnIndex = columnIndex;
        this.$rowIndex = rowIndex;
        this.$columns = columns;
        this.$rows = rows;
        this.$spacing = itemSpacing;
        this.$onDelete = onDelete;
        this.$onKeep = onKeep;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The force bit goes only into the first word; the second word is refreshed as it is.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        kotlin.jvm.functions.Function0 onKeep = this.$onKeep;
        Modifier.Companion modifier = this.$modifier;
        CardComposables.imageCard(this.$index, this.$count, this.$image, this.$sortMode, this.$onClick, this.$onLongClick, this.$onSelect, this.$selected, this.$label, this.$columnIndex, this.$rowIndex, this.$columns, this.$rows, this.$spacing, this.$onDelete, onKeep, modifier, composer, changedFlags, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
