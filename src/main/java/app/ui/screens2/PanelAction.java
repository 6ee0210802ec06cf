/*
 * Wraps a panel-opening click as a no-argument callback. When invoked, it reads the current value
 * of selectedItem. If that value is a MonthInfo rather than null, it calls AlbumGrid.showPanel
 * with every other captured field, then the month, then false. The state holders are shared with
 * the caller, so showPanel's writes to them reach the caller's composition.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.album.AlbumCleanupEngine;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.components.MonthInfo;

public final class PanelAction implements Function0 {
    /**
     * Read at invoke time, not at construction, so the click uses whatever month is selected when
     * it fires.
     */
    public final MutableState selectedItem;
    public final AlbumCleanupEngine holder;
    public final CoroutineScope controller;
    public final MutableState sortOrder;
    public final Function1 onSelect;
    public final MutableState query;
    public final MutableState selection;
    public final MutableState filter;
    public final MutableState loading;
    public final MutableState error;
    public final MutableIntState columnCount;
    public final MutableIntState pageIndex;
    public final MutableIntState scrollOffset;
    public final MutableState anchor;
    public final MutableIntState width;
    public final MutableIntState height;
    public final MutableIntState itemCount;
    public final MutableIntState tick;
    public final MutableState menuState;

    /**
     * Stores the references as given, with no copies or checks.
     */
    public PanelAction(MutableState selectedItem, AlbumCleanupEngine holder, CoroutineScope controller, MutableState sortOrder, Function1 onSelect, MutableState query, MutableState selection, MutableState filter, MutableState loading, MutableState error, MutableIntState columnCount, MutableIntState pageIndex, MutableIntState scrollOffset, MutableState anchor, MutableIntState width, MutableIntState height, MutableIntState itemCount, MutableIntState tick, MutableState menuState) {
        this.selectedItem = selectedItem;
        this.holder = holder;
        this.controller = controller;
        this.sortOrder = sortOrder;
        this.onSelect = onSelect;
        this.query = query;
        this.selection = selection;
        this.filter = filter;
        this.loading = loading;
        this.error = error;
        this.columnCount = columnCount;
        this.pageIndex = pageIndex;
        this.scrollOffset = scrollOffset;
        this.anchor = anchor;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        this.tick = tick;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        // The held value must be a MonthInfo or null; anything else throws ClassCastException.
        MonthInfo monthInfo = (MonthInfo) this.selectedItem.getValue();
        // No selection means a silent no-op that still returns Unit.
        if (monthInfo != null) {
            // The month and the false flag go after menuState, unlike the constructor, where
            // selectedItem comes first.
            AlbumGrid.showPanel(this.holder, this.controller, this.sortOrder, this.onSelect, this.query, this.selection, this.filter, this.loading, this.error, this.columnCount, this.pageIndex, this.scrollOffset, this.anchor, this.width, this.height, this.itemCount, this.tick, this.menuState, monthInfo, false);
        }
        return Unit.INSTANCE;
    }
}
