/*
 * Holds every argument of one AlbumGrid.content call, thirty-six values plus four flag words, so
 * the call can be replayed with the Composer passed to invoke. The constructor only stores values.
 * invoke adjusts the flag words, copies each field into a local and forwards them in order,
 * returning Unit. The flag word supplied at invoke time is not used.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.ItemStyle;
import app.settings.SortMode;
import java.util.Set;

/**
 * Implements the two-argument function type so it can be invoked with a Composer and a flag word.
 * Both arguments are treated as those types through casts, so other types fail at run time.
 */
public final class ImageGridLambda implements Function2 {
    public final List items;
    public final int columnCount;
    public final SortMode gridSpec;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final boolean selectable;
    public final ButtonStyle itemLayout;
    public final ItemStyle itemStyle;
    public final int selectedCount;
    public final float density;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type.
     */
    public final ArrayList selectedItems;
    /**
     * Raw Set forwarded untouched; this class never reads its contents.
     */
    public final Set loadState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    /**
     * header and empty are two-argument functions forwarded as they are; this class never invokes
     * them itself.
     */
    public final Function2 header;
    public final Function0 onRefresh;
    public final Function0 onSelectAll;
    public final Function1 onSortChange;
    public final Function1 onFilterChange;
    public final Function0 onClear;
    public final boolean loading;
    public final Function1 onPageChange;
    public final Function2 empty;
    public final Function1 onRetry;
    public final Function1 onMenuOpen;
    public final Function0 onDismiss;
    public final boolean isEditing;
    /**
     * Only stored and forwarded, so any String, including null, passes through this class
     * unchanged.
     */
    public final String title;
    public final int itemCount;
    public final int maxSelection;
    public final int minSelection;
    public final int spanCount;
    public final FilterMode spacing;
    public final Function0 onBack;
    public final Function0 onSettings;
    /**
     * The four padding-named fields are used only as flag words. They are adjusted in invoke and
     * passed after the composer, never as layout values in this class.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;

    /**
     * Constructor parameters follow the forwarded order exactly, with the four flag words last, so
     * each field maps one to one to a content argument.
     */
    public ImageGridLambda(List items, int columnCount, SortMode gridSpec, boolean showHeader, boolean showFooter, boolean enabled, boolean selectable, ButtonStyle itemLayout, ItemStyle itemStyle, int selectedCount, float density, ArrayList selectedItems, Set loadState, Function1 onItemClick, Function1 onItemLongClick, Function2 header, Function0 onRefresh, Function0 onSelectAll, Function1 onSortChange, Function1 onFilterChange, Function0 onClear, boolean loading, Function1 onPageChange, Function2 empty, Function1 onRetry, Function1 onMenuOpen, Function0 onDismiss, boolean isEditing, String title, int itemCount, int maxSelection, int minSelection, int spanCount, FilterMode spacing, Function0 onBack, Function0 onSettings, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom) {
        this.items = items;
        this.columnCount = columnCount;
        this.gridSpec = gridSpec;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.enabled = enabled;
        this.selectable = selectable;
        this.itemLayout = itemLayout;
        this.itemStyle = itemStyle;
        this.selectedCount = selectedCount;
        this.density = density;
        this.selectedItems = selectedItems;
        this.loadState = loadState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.header = header;
        this.onRefresh = onRefresh;
        this.onSelectAll = onSelectAll;
        this.onSortChange = onSortChange;
        this.onFilterChange = onFilterChange;
        this.onClear = onClear;
        this.loading = loading;
        this.onPageChange = onPageChange;
        this.empty = empty;
        this.onRetry = onRetry;
        this.onMenuOpen = onMenuOpen;
        this.onDismiss = onDismiss;
        this.isEditing = isEditing;
        this.title = title;
        this.itemCount = itemCount;
        this.maxSelection = maxSelection;
        this.minSelection = minSelection;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The lowest bit is set on the first flag word alone; the other three are adjusted as
        // stored. For example, paddingStart 8 goes in as 9, while paddingEnd 8 goes in as 8.
        int updatedStart = RecomposeScopeImplKt.updateChangedFlags(this.paddingStart | 1);
        int updatedEnd = RecomposeScopeImplKt.updateChangedFlags(this.paddingEnd);
        int updatedTop = RecomposeScopeImplKt.updateChangedFlags(this.paddingTop);
        int updatedBottom = RecomposeScopeImplKt.updateChangedFlags(this.paddingBottom);
        // Locals are read from final fields, so every invocation forwards the same references and
        // primitive values captured at construction.
        List items = this.items;
        int columnCount = this.columnCount;
        SortMode gridSpec = this.gridSpec;
        boolean showHeader = this.showHeader;
        boolean showFooter = this.showFooter;
        boolean enabled = this.enabled;
        boolean selectable = this.selectable;
        ButtonStyle itemLayout = this.itemLayout;
        ItemStyle itemStyle = this.itemStyle;
        int selectedCount = this.selectedCount;
        float density = this.density;
        ArrayList selectedItems = this.selectedItems;
        Set loadState = this.loadState;
        Function1 onItemClick = this.onItemClick;
        Function1 onItemLongClick = this.onItemLongClick;
        Function2 header = this.header;
        Function0 onRefresh = this.onRefresh;
        Function0 onSelectAll = this.onSelectAll;
        Function1 onSortChange = this.onSortChange;
        Function1 onFilterChange = this.onFilterChange;
        Function0 onClear = this.onClear;
        boolean loading = this.loading;
        Function1 onPageChange = this.onPageChange;
        Function2 empty = this.empty;
        Function1 onRetry = this.onRetry;
        Function1 onMenuOpen = this.onMenuOpen;
        Function0 onDismiss = this.onDismiss;
        boolean isEditing = this.isEditing;
        String title = this.title;
        int itemCount = this.itemCount;
        int maxSelection = this.maxSelection;
        int minSelection = this.minSelection;
        int spanCount = this.spanCount;
        FilterMode spacing = this.spacing;
        Function0 onBack = this.onBack;
        Function0 onSettings = this.onSettings;
        // The argument order must match imageGrid exactly. Many neighbours share a type (ints,
        // booleans, Function0 and Function1 runs), so a swapped pair still compiles. The four flag
        // words go last, after the composer.
        AlbumGrid.content(items, columnCount, gridSpec, showHeader, showFooter, enabled, selectable, itemLayout, itemStyle, selectedCount, density, selectedItems, loadState, onItemClick, onItemLongClick, header, onRefresh, onSelectAll, onSortChange, onFilterChange, onClear, loading, onPageChange, empty, onRetry, onMenuOpen, onDismiss, isEditing, title, itemCount, maxSelection, minSelection, spanCount, spacing, onBack, onSettings, composer, updatedStart, updatedEnd, updatedTop, updatedBottom);
        return Unit.INSTANCE;
    }
}
