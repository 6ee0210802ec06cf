/*
 * Stores the fifteen arguments of SelectionSheet.selectionSheet and two change-flag words, and
 * repeats that call with a new Composer when invoked. The restart adds bit 0 to the first flag
 * word, passes both words through updateChangedFlags and hands every value back in constructor
 * order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionSheetContent implements Function2 {
    public final List items;
    public final List selectedItems;
    public final String title;
    public final String subtitle;
    /**
     * Passed through untouched, with no range check here.
     */
    public final float initialSelectionRate;
    public final Function1 getItemId;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onSelectAll;
    public final Function1 getItemGroup;
    public final List groupOrder;
    public final String loadingText;
    public final Function1 getIcon;
    public final Function0 onReloadData;
    public final Function1 getTitle;
    public final int changedFlags;
    public final int changedFlags1;

    public SelectionSheetContent(List items, List selectedItems, String title, String subtitle,
            float initialSelectionRate, Function1 getItemId, Function0 onDismiss, Function0 onConfirm,
            Function0 onSelectAll, Function1 getItemGroup, List groupOrder, String loadingText, Function1 getIcon,
            Function0 onReloadData, Function1 getTitle, int changedFlags, int changedFlags1) {
        // Lists and callbacks are kept by reference, so the restarted sheet sees the same item and
        // selection list objects the caller passed.
        this.items = items;
        this.selectedItems = selectedItems;
        this.title = title;
        this.subtitle = subtitle;
        this.initialSelectionRate = initialSelectionRate;
        this.getItemId = getItemId;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelectAll = onSelectAll;
        this.getItemGroup = getItemGroup;
        this.groupOrder = groupOrder;
        this.loadingText = loadingText;
        this.getIcon = getIcon;
        this.onReloadData = onReloadData;
        this.getTitle = getTitle;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is never read, and only the stored flags are used.
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        Function0 onReloadData = this.onReloadData;
        Function1 getTitle = this.getTitle;
        // The parameter order must match selectionSheet exactly. Many neighbours share types, such
        // as title and subtitle as Strings and onDismiss, onConfirm and onSelectAll as Function0,
        // so a swap still compiles but mixes them up.
        SelectionSheet.selectionSheet(items, selectedItems, title, subtitle, initialSelectionRate, getItemId,
                onDismiss, onConfirm, onSelectAll, getItemGroup, groupOrder, loadingText, getIcon, onReloadData,
                getTitle, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
