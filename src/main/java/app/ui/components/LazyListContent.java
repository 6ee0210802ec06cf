/*
 * Captures all nineteen arguments of AlbumList.list plus three change-flag words, and re-runs that
 * call with a new Composer when invoked. Nothing is computed or checked in between. invoke
 * rebuilds the flags and hands every stored value back in constructor order.
 */
package app.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListContent implements Function2 {
    public final List items;
    public final List selectedItems;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onHeaderClick;
    public final Function0 onEmpty;
    public final boolean multiSelect;
    public final Set keys;
    public final Function1 onSelectionChange;
    public final Function1 onScroll;
    public final long itemMin;
    public final long itemMax;
    public final boolean showDateIndicator;
    /**
     * Typed as Modifier.Companion, so only the empty Modifier object can be stored here, and the
     * list is always restarted with it.
     */
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final LazyListState state;
    public final float itemMinDp;
    public final List yearMonthList;
    public final Function0 onScrollPositionChange;
    /**
     * Three words are kept because the list call takes three. Each passes through
     * updateChangedFlags separately, and only the first also gets bit 0.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public LazyListContent(List items, List selectedItems, Function1 onItemClick, Function1 onItemLongClick,
            Function1 onHeaderClick, Function0 onEmpty, boolean multiSelect, Set keys, Function1 onSelectionChange,
            Function1 onScroll, long itemMin, long itemMax, boolean showDateIndicator, Modifier.Companion modifier,
            boolean enabled, LazyListState state, float itemMinDp, List yearMonthList,
            Function0 onScrollPositionChange, int changedFlags, int changedFlags1, int changedFlags2) {
        // Lists, the key set and callbacks are stored by reference, so the restarted call sees the
        // same collection objects the caller passed.
        this.items = items;
        this.selectedItems = selectedItems;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onHeaderClick = onHeaderClick;
        this.onEmpty = onEmpty;
        this.multiSelect = multiSelect;
        this.keys = keys;
        this.onSelectionChange = onSelectionChange;
        this.onScroll = onScroll;
        this.itemMin = itemMin;
        this.itemMax = itemMax;
        this.showDateIndicator = showDateIndicator;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.itemMinDp = itemMinDp;
        this.yearMonthList = yearMonthList;
        this.onScrollPositionChange = onScrollPositionChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is ignored. The restart relies only on the stored flags, with bit 0 forced on
        // in the first word.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        List yearMonthList = this.yearMonthList;
        Function0 onScrollPositionChange = this.onScrollPositionChange;
        // The argument order must follow AlbumList.list exactly. Several neighbouring parameters
        // share a type, such as the Function1 callbacks, the two longs and the booleans, so a swap
        // would still compile but pass the wrong value.
        AlbumList.list(items, selectedItems, onItemClick, onItemLongClick, onHeaderClick, onEmpty, multiSelect, keys,
                onSelectionChange, onScroll, itemMin, itemMax, showDateIndicator, this.modifier, enabled, state,
                itemMinDp, yearMonthList, onScrollPositionChange, composer, updateChangedFlags, updateChangedFlags1,
                updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
