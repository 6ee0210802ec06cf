/*
 * Captures every argument of one SettingCard.settingsScreen call, and invoke replays that call
 * with the composer passed to it. Nothing is computed except the four changed-flag words.
 * Callbacks, booleans, sizes and the scroll state are forwarded untouched, so all behavior lives
 * in settingsScreen. Field order, constructor order and call order line up position by position.
 */
package app.ui.screens2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.SettingsStore;

public final class SettingsPanelLambda implements kotlin.jvm.functions.Function2 {
    public final SettingsStore settings;
    public final int startPage;
    public final int pageCount;
    public final kotlin.jvm.functions.Function1 onEditStart;
    public final kotlin.jvm.functions.Function1 onEditEnd;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showDivider;
    public final int titleRes;
    public final boolean enabled;
    public final int maxLines;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemLongClick;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function1 onReset;
    public final kotlin.jvm.functions.Function1 onSave;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function1 onApply;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function0 onPick;
    public final kotlin.jvm.functions.Function0 onDrop;
    public final kotlin.jvm.functions.Function0 onSort;
    public final kotlin.jvm.functions.Function0 onFilter;
    public final kotlin.jvm.functions.Function0 onGroup;
    public final int rowHeight;
    public final int itemSpacing;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onPrev;
    public final kotlin.jvm.functions.Function0 onHelp;
    /**
     * Forwarded by reference, so the replayed call sees the same ScrollState object the
     * constructor received.
     */
    public final ScrollState scrollState;
    /**
     * The four changedFlags words are kept apart because settingsScreen takes its changed bits as
     * four separate ints after the composer.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * Many callbacks share the kotlin.jvm.functions.Function1 or kotlin.jvm.functions.Function0 type, so swapping two arguments still compiles and
     * silently rewires handlers. The assignments below fix which argument lands in which field.
     */
    public SettingsPanelLambda(SettingsStore settings, int startPage, int pageCount, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, boolean zShowHeader, boolean zShowFooter, boolean zShowDivider, int titleRes, boolean enabled, int maxLines, boolean expanded, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function1 function18, kotlin.jvm.functions.Function1 function19, kotlin.jvm.functions.Function1 function110, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, boolean isLoading, kotlin.jvm.functions.Function1 function111, kotlin.jvm.functions.Function0 action6, kotlin.jvm.functions.Function0 action7, kotlin.jvm.functions.Function0 action8, kotlin.jvm.functions.Function0 action9, kotlin.jvm.functions.Function0 action10, int rowHeight, int itemSpacing, kotlin.jvm.functions.Function0 action11, kotlin.jvm.functions.Function0 action12, kotlin.jvm.functions.Function0 action13, ScrollState scrollState, int changedFlags, int changedFlags2, int changedFlags3, int changedFlags4) {
        // Each field is assigned once here and is final, so an instance is a fixed snapshot of one
        // call's arguments; no callback is wrapped or invoked.
        this.settings = settings;
        this.startPage = startPage;
        this.pageCount = pageCount;
        this.onEditStart = function1;
        this.onEditEnd = function12;
        this.onRefresh = function13;
        this.showHeader = zShowHeader;
        this.showFooter = zShowFooter;
        this.showDivider = zShowDivider;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.expanded = expanded;
        this.onItemClick = function14;
        this.onItemLongClick = function15;
        this.onToggle = onToggle;
        this.onReset = function17;
        this.onSave = function18;
        this.onCancel = function19;
        this.onApply = function110;
        this.onDismiss = action;
        this.onConfirm = action2;
        this.onClose = action3;
        this.onBack = action4;
        this.onOpen = action5;
        this.isLoading = isLoading;
        this.onSearch = function111;
        this.onPick = action6;
        this.onDrop = action7;
        this.onSort = action8;
        this.onFilter = action9;
        this.onGroup = action10;
        this.rowHeight = rowHeight;
        this.itemSpacing = itemSpacing;
        this.onNext = action11;
        this.onPrev = action12;
        this.onHelp = action13;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        // Only the first word gets its lowest bit set; the other three are normalized without it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4);
        // The composer comes after the last ordinary argument and before the four flag words. Keep
        // this order in step with settingsScreen's parameter list, because many neighboring
        // parameters share Function0, Function1, int or boolean types and a swap still compiles.
        SettingCard.settingsScreen(this.settings, this.startPage, this.pageCount, this.onEditStart, this.onEditEnd, this.onRefresh, this.showHeader, this.showFooter, this.showDivider, this.titleRes, this.enabled, this.maxLines, this.expanded, this.onItemClick, this.onItemLongClick, this.onToggle, this.onReset, this.onSave, this.onCancel, this.onApply, this.onDismiss, this.onConfirm, this.onClose, this.onBack, this.onOpen, this.isLoading, this.onSearch, this.onPick, this.onDrop, this.onSort, this.onFilter, this.onGroup, this.rowHeight, this.itemSpacing, this.onNext, this.onPrev, this.onHelp, this.scrollState, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4);
        return kotlin.Unit.INSTANCE;
    }
}
