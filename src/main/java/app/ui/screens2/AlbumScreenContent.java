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
public final class AlbumScreenContent implements w0.e_2 {
    /**
     * Holds every argument of one AlbumComposables.albumScreen call so the same call can be
     * repeated. All fields are final and keep their values after construction.
     */
    public final List albums;
    public final List selectedAlbums;
    public final int columnCount;
    public final boolean isSelecting;
    public final String title;
    public final SortMode sortOrder;
    public final w0.c_2 onAlbumClick;
    public final w0.a onBack;
    public final w0.a onShare;
    public final w0.a onDelete;
    public final w0.c_2 onLongPress;
    public final w0.a onAddAlbum;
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
    public final w0.f_2 onSortChanged;
    public final int emptyStateRes;
    public final w0.c_2 onRefresh;
    public final List pendingAlbums;
    public final List hiddenAlbums;
    public final k0.B_2 selectionState;
    public final w0.f_2 onItemMenu;
    public final w0.f_2 onItemDrag;
    public final w0.g_2 onScroll;
    public final w0.a onSearch;
    public final w0.a onFilter;
    public final w0.c_2 onSelectAll;
    public final w0.c_2 onClearSelection;
    public final w0.a onDismiss;
    public final boolean isEditable;
    public final w0.c_2 onRename;
    public final boolean isPrivate;
    public final w0.a onTogglePrivate;
    public final w0.c_2 onMove;
    public final w0.e_2 nestedContent;
    public final w0.c_2 onSwap;
    public final w0.c_2 onReorder;
    public final boolean isExpanded;
    public final float dragThreshold;
    public final float scaleFactor;
    public final w0.f_2 headerSlot;
    public final AlbumCleanupEngine tagFilter;
    public final List tags;
    public final w0.a onTagAdded;
    public final boolean isCompact;
    public final w0.c_2 onCoverPick;
    public final Album focusedAlbum;
    public final w0.c_2 onFocusChanged;
    public final w0.c_2 onOpenDetail;
    public final int headerTitleRes;
    public final w0.a onRetry;
    /**
     * The seven flag words stay separate and are passed in A to G order. Reordering them hands
     * each word to the wrong position in the albumScreen call.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;
    public final int changedFlagsD;
    public final int changedFlagsE;
    public final int changedFlagsF;
    public final int changedFlagsG;

    /**
     * Values are stored as given, with no checks. The lists kept here are the same references that
     * albumScreen later receives.
     */
    public AlbumScreenContent(List albums, List selectedAlbums, int columnCount, boolean isSelecting, String title, SortMode sortOrder, w0.c_2 onAlbumClick, w0.a onBack, w0.a onShare, w0.a onDelete, w0.c_2 onLongPress, w0.a onAddAlbum, boolean showHeader, boolean showFooter, boolean enableDrag, int spacing, boolean isLoading, boolean hasError, ButtonStyle viewMode, ItemStyle themeStyle, int elevation, float cornerRadius, w0.f_2 onSortChanged, int emptyStateRes, w0.c_2 onRefresh, List pendingAlbums, List hiddenAlbums, k0.B_2 selectionState, w0.f_2 onItemMenu, w0.f_2 onItemDrag, w0.g_2 onScroll, w0.a onSearch, w0.a onFilter, w0.c_2 onSelectAll, w0.c_2 onClearSelection, w0.a onDismiss, boolean isEditable, w0.c_2 onRename, boolean isPrivate, w0.a onTogglePrivate, w0.c_2 onMove, w0.e_2 nestedContent, w0.c_2 onSwap, w0.c_2 onReorder, boolean isExpanded, float dragThreshold, float scaleFactor, w0.f_2 headerSlot, AlbumCleanupEngine tagFilter, List tags, w0.a onTagAdded, boolean isCompact, w0.c_2 onCoverPick, Album focusedAlbum, w0.c_2 onFocusChanged, w0.c_2 onOpenDetail, int headerTitleRes, w0.a onRetry, int changedFlagsA, int changedFlagsB, int changedFlagsC, int changedFlagsD, int changedFlagsE, int changedFlagsF, int changedFlagsG) {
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
     * Repeats the albumScreen call with the stored values. The first argument is used as the
     * Composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument must be an Integer or the cast throws; its value is not used. Only
        // the first flags word gets bit 0 set with | 1. The other six only go through
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
        int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsD);
        int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsE);
        int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsF);
        int updatedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsG);
        int titleRes = this.headerTitleRes;
        w0.a retry = this.onRetry;
        // Argument order must match albumScreen's parameters exactly. Many neighbours share a type
        // (runs of w0.c_2, w0.a, boolean, List), so a swap still compiles but wires values to the
        // wrong parameter. The Composer follows onRetry, then the seven flag words.
        AlbumComposables.albumScreen(this.albums, this.selectedAlbums, this.columnCount, this.isSelecting, this.title, this.sortOrder, this.onAlbumClick, this.onBack, this.onShare, this.onDelete, this.onLongPress, this.onAddAlbum, this.showHeader, this.showFooter, this.enableDrag, this.spacing, this.isLoading, this.hasError, this.viewMode, this.themeStyle, this.elevation, this.cornerRadius, this.onSortChanged, this.emptyStateRes, this.onRefresh, this.pendingAlbums, this.hiddenAlbums, this.selectionState, this.onItemMenu, this.onItemDrag, this.onScroll, this.onSearch, this.onFilter, this.onSelectAll, this.onClearSelection, this.onDismiss, this.isEditable, this.onRename, this.isPrivate, this.onTogglePrivate, this.onMove, this.nestedContent, this.onSwap, this.onReorder, this.isExpanded, this.dragThreshold, this.scaleFactor, this.headerSlot, this.tagFilter, this.tags, this.onTagAdded, this.isCompact, this.onCoverPick, this.focusedAlbum, this.onFocusChanged, this.onOpenDetail, titleRes, retry, (Composer) obj, updatedFlags, updatedFlags2, updatedFlags3, updatedFlags4, updatedFlags5, updatedFlags6, updatedFlags7);
        return j0.n_2.a;
    }
}
