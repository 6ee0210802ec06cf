/*
 * Captures all inputs of one albumScreen call so that the screen can be drawn again with exactly
 * the same values. The constructor only stores its 65 arguments in final fields of the same names.
 * invoke takes a Composer and an Integer, adjusts the seven captured flag words and calls
 * AlbumComposables.albumScreen. It passes the 58 stored values in declaration order, then the
 * Composer and the seven words. No value is checked, filtered or changed on the way, so passing
 * different inputs needs a new instance.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drameza.v3.data.model.Album;

import java.util.List;

import app.album.AlbumCleanupEngine;
import app.settings.ButtonStyle;
import app.settings.ItemStyle;
import app.settings.SortMode;

/**
 * Rekompozicny lambda: znovu vola AlbumComposables.albumScreen s ulozenymi parametrami.
 */
public final class AlbumScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * The Lists and the Set are held by reference, not copied. Changes their owner makes to those
     * collections are therefore visible the next time invoke runs.
     */
    public final List albums;
    public final List selectedAlbums;
    /**
     * Layout numbers such as columnCount, spacing, elevation and cornerRadius are forwarded
     * exactly as captured. This class imposes no range on them, so zero or negative values reach
     * albumScreen unchanged.
     */
    public final int columnCount;
    public final boolean isSelecting;
    public final String title;
    /**
     * sortOrder, viewMode and themeStyle are never inspected here; they are passed on in positions
     * 6, 19 and 20 of the call.
     */
    public final SortMode sortOrder;
    public final kotlin.jvm.functions.Function1 onAlbumClick;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function1 onLongPress;
    public final kotlin.jvm.functions.Function0 onAddAlbum;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enableDrag;
    public final int spacing;
    public final boolean isLoading;
    public final boolean hasError;
    public final ButtonStyle viewMode;
    public final ItemStyle themeStyle;
    public final int elevation;
    public final float cornerRadius;
    /**
     * The callback fields use raw Kotlin function types of arity 0 to 4. Their parameter types are
     * not declared here and are fixed only by albumScreen's signature.
     */
    public final kotlin.jvm.functions.Function3 onSortChanged;
    public final int emptyStateRes;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final List pendingAlbums;
    public final List hiddenAlbums;
    public final java.util.Set selectionState;
    public final kotlin.jvm.functions.Function3 onItemMenu;
    public final kotlin.jvm.functions.Function3 onItemDrag;
    public final kotlin.jvm.functions.Function4 onScroll;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function0 onFilter;
    public final kotlin.jvm.functions.Function1 onSelectAll;
    public final kotlin.jvm.functions.Function1 onClearSelection;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean isEditable;
    public final kotlin.jvm.functions.Function1 onRename;
    public final boolean isPrivate;
    public final kotlin.jvm.functions.Function0 onTogglePrivate;
    public final kotlin.jvm.functions.Function1 onMove;
    public final kotlin.jvm.functions.Function2 nestedContent;
    public final kotlin.jvm.functions.Function1 onSwap;
    public final kotlin.jvm.functions.Function1 onReorder;
    public final boolean isExpanded;
    public final float dragThreshold;
    public final float scaleFactor;
    public final kotlin.jvm.functions.Function3 headerSlot;
    /**
     * tagFilter holds an AlbumCleanupEngine and goes in position 49, directly before tags. A null
     * value is forwarded without a check.
     */
    public final AlbumCleanupEngine tagFilter;
    public final List tags;
    public final kotlin.jvm.functions.Function0 onTagAdded;
    public final boolean isCompact;
    public final kotlin.jvm.functions.Function1 onCoverPick;
    public final Album focusedAlbum;
    public final kotlin.jvm.functions.Function1 onFocusChanged;
    public final kotlin.jvm.functions.Function1 onOpenDetail;
    public final int headerTitleRes;
    public final kotlin.jvm.functions.Function0 onRetry;
    /**
     * Seven packed flag words, A to G, captured together with the other values. invoke never reads
     * their bits. It only runs each word through updateChangedFlags and passes them back in the
     * same A-to-G order as albumScreen's last seven int parameters, so that order must stay
     * aligned with the signature.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;
    public final int changedFlagsD;
    public final int changedFlagsE;
    public final int changedFlagsF;
    public final int changedFlagsG;

    /**
     * Pure field assignment, with no validation and no defaults. Its parameter order matches both
     * the field declarations and the call in invoke. A new parameter needs the same position in
     * all three places.
     */
    public AlbumScreenContent(List albums, List selectedAlbums, int columnCount, boolean isSelecting, String title, SortMode sortOrder, kotlin.jvm.functions.Function1 onAlbumClick, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function1 onLongPress, kotlin.jvm.functions.Function0 onAddAlbum, boolean showHeader, boolean showFooter, boolean enableDrag, int spacing, boolean isLoading, boolean hasError, ButtonStyle viewMode, ItemStyle themeStyle, int elevation, float cornerRadius, kotlin.jvm.functions.Function3 onSortChanged, int emptyStateRes, kotlin.jvm.functions.Function1 onRefresh, List pendingAlbums, List hiddenAlbums, java.util.Set selectionState, kotlin.jvm.functions.Function3 onItemMenu, kotlin.jvm.functions.Function3 onItemDrag, kotlin.jvm.functions.Function4 onScroll, kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function0 onFilter, kotlin.jvm.functions.Function1 onSelectAll, kotlin.jvm.functions.Function1 onClearSelection, kotlin.jvm.functions.Function0 onDismiss, boolean isEditable, kotlin.jvm.functions.Function1 onRename, boolean isPrivate, kotlin.jvm.functions.Function0 onTogglePrivate, kotlin.jvm.functions.Function1 onMove, kotlin.jvm.functions.Function2 nestedContent, kotlin.jvm.functions.Function1 onSwap, kotlin.jvm.functions.Function1 onReorder, boolean isExpanded, float dragThreshold, float scaleFactor, kotlin.jvm.functions.Function3 headerSlot, AlbumCleanupEngine tagFilter, List tags, kotlin.jvm.functions.Function0 onTagAdded, boolean isCompact, kotlin.jvm.functions.Function1 onCoverPick, Album focusedAlbum, kotlin.jvm.functions.Function1 onFocusChanged, kotlin.jvm.functions.Function1 onOpenDetail, int headerTitleRes, kotlin.jvm.functions.Function0 onRetry, int changedFlagsA, int changedFlagsB, int changedFlagsC, int changedFlagsD, int changedFlagsE, int changedFlagsF, int changedFlagsG) {
        this.albums = albums;
        this.selectedAlbums = selectedAlbums;
        this.columnCount = columnCount;
        this.isSelecting = isSelecting;
        this.title = title;
        this.sortOrder = sortOrder;
        this.onAlbumClick = onAlbumClick;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onLongPress = onLongPress;
        this.onAddAlbum = onAddAlbum;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.enableDrag = enableDrag;
        this.spacing = spacing;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.viewMode = viewMode;
        this.themeStyle = themeStyle;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
        this.onSortChanged = onSortChanged;
        this.emptyStateRes = emptyStateRes;
        this.onRefresh = onRefresh;
        this.pendingAlbums = pendingAlbums;
        this.hiddenAlbums = hiddenAlbums;
        this.selectionState = selectionState;
        this.onItemMenu = onItemMenu;
        this.onItemDrag = onItemDrag;
        this.onScroll = onScroll;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSelectAll = onSelectAll;
        this.onClearSelection = onClearSelection;
        this.onDismiss = onDismiss;
        this.isEditable = isEditable;
        this.onRename = onRename;
        this.isPrivate = isPrivate;
        this.onTogglePrivate = onTogglePrivate;
        this.onMove = onMove;
        this.nestedContent = nestedContent;
        this.onSwap = onSwap;
        this.onReorder = onReorder;
        this.isExpanded = isExpanded;
        this.dragThreshold = dragThreshold;
        this.scaleFactor = scaleFactor;
        this.headerSlot = headerSlot;
        this.tagFilter = tagFilter;
        this.tags = tags;
        this.onTagAdded = onTagAdded;
        this.isCompact = isCompact;
        this.onCoverPick = onCoverPick;
        this.focusedAlbum = focusedAlbum;
        this.onFocusChanged = onFocusChanged;
        this.onOpenDetail = onOpenDetail;
        this.headerTitleRes = headerTitleRes;
        this.onRetry = onRetry;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
        this.changedFlagsD = changedFlagsD;
        this.changedFlagsE = changedFlagsE;
        this.changedFlagsF = changedFlagsF;
        this.changedFlagsG = changedFlagsG;
    }

    /**
     * obj is cast to Composer at the call, and obj2 must be an Integer. The first statement throws
     * ClassCastException for another type and NullPointerException for null, both before
     * albumScreen runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only the first word gets its lowest bit set before adjustment; for example, a captured
        // 0b0110 goes in as 0b0111. Words B to G are passed to updateChangedFlags exactly as
        // captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
        int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsD);
        int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsE);
        int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsF);
        int updatedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsG);
        // headerTitleRes and onRetry are copied to locals that fill positions 57 and 58, the last
        // two before the Composer. Using the locals does not change which values are passed.
        int titleRes = this.headerTitleRes;
        kotlin.jvm.functions.Function0 retry = this.onRetry;
        // Argument order must match albumScreen's parameters exactly. Many neighbours share a type
        // (runs of kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0, boolean, List), so a swap still compiles but wires values to the
        // wrong parameter. The Composer follows onRetry, then the seven flag words.
        AlbumComposables.albumScreen(this.albums, this.selectedAlbums, this.columnCount, this.isSelecting, this.title, this.sortOrder, this.onAlbumClick, this.onBack, this.onShare, this.onDelete, this.onLongPress, this.onAddAlbum, this.showHeader, this.showFooter, this.enableDrag, this.spacing, this.isLoading, this.hasError, this.viewMode, this.themeStyle, this.elevation, this.cornerRadius, this.onSortChanged, this.emptyStateRes, this.onRefresh, this.pendingAlbums, this.hiddenAlbums, this.selectionState, this.onItemMenu, this.onItemDrag, this.onScroll, this.onSearch, this.onFilter, this.onSelectAll, this.onClearSelection, this.onDismiss, this.isEditable, this.onRename, this.isPrivate, this.onTogglePrivate, this.onMove, this.nestedContent, this.onSwap, this.onReorder, this.isExpanded, this.dragThreshold, this.scaleFactor, this.headerSlot, this.tagFilter, this.tags, this.onTagAdded, this.isCompact, this.onCoverPick, this.focusedAlbum, this.onFocusChanged, this.onOpenDetail, titleRes, retry, (Composer) obj, updatedFlags, updatedFlags2, updatedFlags3, updatedFlags4, updatedFlags5, updatedFlags6, updatedFlags7);
        // Always returns Unit, so callers of this Function2 get no result from the screen.
        return kotlin.Unit.INSTANCE;
    }
}
