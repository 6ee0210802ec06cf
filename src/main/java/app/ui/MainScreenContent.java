/*
 * Each run reads every state holder once, builds or reuses a long fixed sequence of remembered
 * callbacks, and hands all of it to AlbumGrid.render in a single call. Callbacks that capture
 * services (the settings store, recommendation engine, album manager, context or scope) are keyed
 * on those instances. Callbacks that capture only state holders are built on first composition and
 * then reused. Data flows both ways: values read here feed the grid, and several callbacks receive
 * the same holders, such as the selected items, albums, search query and offsets. The remember
 * calls must stay unconditional and in order, because slots are matched by position.
 */
package app.ui;

import app.album.AlbumCoverProvider;
import app.album.AlbumManager;
import app.album.AlbumRepository;
import app.album.RecommendationEngine;

import com.drameza.v3.data.model.Album;

import java.util.List;

/**
 * Composable body taking (Composer, changed flags). It holds the services and every state holder
 * the album grid needs. On each run it reads the current values and passes them to
 * AlbumGrid.render along with remembered callbacks. Field names do not follow their types:
 * $repository holds the SettingsStore, $controller the RecommendationEngine, $viewModel the
 * AlbumRepository, $actions the AlbumManager and $navigator the AlbumCoverProvider.
 */
public final class MainScreenContent implements kotlin.jvm.functions.Function2 {
    public final app.settings.SettingsStore $repository;
    public final RecommendationEngine $controller;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AlbumRepository $viewModel;
    public final AlbumManager $actions;
    /**
     * Read-only state whose list is passed to the grid; the State object itself also keys the
     * SettingsCallback3 and UiCallback2 slots through composer.changed, which compares by
     * equality.
     */
    public final androidx.compose.runtime.State $pageState$delegate;
    public final android.content.Context $context;
    public final AlbumCoverProvider $navigator;
    /**
     * Read for the grid on each run and also captured by ImageActionHandler2 and DragAction, which
     * receive the holder itself rather than the list read here.
     */
    public final androidx.compose.runtime.MutableState $albums$delegate;
    /**
     * Read for the grid and captured by ImageActionHandler2 and DragAction, so those callbacks
     * work on the same holder the grid is rendered from.
     */
    public final androidx.compose.runtime.MutableState $selectedItems$delegate;
    public final androidx.compose.runtime.MutableIntState $columnCount;
    public final androidx.compose.runtime.MutableState $showGrid$delegate;
    public final androidx.compose.runtime.MutableState $viewMode$delegate;
    public final androidx.compose.runtime.MutableState $tags$delegate;
    public final androidx.compose.runtime.MutableIntState $scrollOffset;
    public final androidx.compose.runtime.MutableState $showHeader$delegate;
    public final androidx.compose.runtime.MutableState $showFooter$delegate;
    public final androidx.compose.runtime.MutableState $showBanner$delegate;
    public final androidx.compose.runtime.MutableIntState $spanCount;
    public final androidx.compose.runtime.MutableState $enableAnimation$delegate;
    /**
     * Only compared with FilterMode.ADAPTIVE; the grid receives a boolean, so any other mode
     * becomes false.
     */
    public final androidx.compose.runtime.MutableState $layoutMode$delegate;
    public final androidx.compose.runtime.MutableState $sortField$delegate;
    public final androidx.compose.runtime.MutableState $sortOrder$delegate;
    public final androidx.compose.runtime.MutableIntState $pageIndex;
    public final androidx.compose.runtime.MutableFloatState $zoomLevel;
    public final androidx.compose.runtime.MutableState $isEditing$delegate;
    public final androidx.compose.runtime.MutableState $isLocked$delegate;
    public final androidx.compose.runtime.MutableState $isDarkTheme$delegate;
    /**
     * Read as a float for the grid and also captured, together with $offsetY, by the
     * SettingsCallback3 instance keyed on the settings store.
     */
    public final androidx.compose.runtime.MutableFloatState $offsetX;
    public final androidx.compose.runtime.MutableFloatState $offsetY;
    public final androidx.compose.runtime.MutableState $history$delegate;
    public final androidx.compose.runtime.MutableState $isSelectionMode$delegate;
    public final androidx.compose.runtime.MutableState $currentAlbum$delegate;
    /**
     * Holds a List despite its name; only its size goes to the grid, and the holder is captured by
     * the final MultiAction.
     */
    public final androidx.compose.runtime.MutableState $albumCount$delegate;
    /**
     * Never read here; only captured by ImageActionHandler2.
     */
    public final androidx.compose.runtime.MutableState $pendingAction$delegate;
    /**
     * Never read here; it is captured by two NavigateAction and three AlbumStateUpdater callbacks,
     * each built once with no keys.
     */
    public final androidx.compose.runtime.MutableState $searchQuery$delegate;
    public final androidx.compose.runtime.MutableState $editState$delegate;
    public final androidx.compose.runtime.MutableState $dragState$delegate;
    /**
     * Captured only by the ImageLoader2 callback, whose slot is keyed on the context alone.
     */
    public final androidx.compose.runtime.MutableState $anchor$delegate;
    public final androidx.compose.runtime.MutableState $hoverItem$delegate;
    public final androidx.compose.runtime.MutableState $focusedItem$delegate;

    /**
     * Stores every argument by reference without checks, so reads in invoke and callbacks built
     * here share the caller's holder objects.
     */
    public MainScreenContent(app.settings.SettingsStore settingsStore, RecommendationEngine recommendationEngine, kotlinx.coroutines.CoroutineScope coroutineScope, AlbumRepository albumRepository, AlbumManager albumManager, androidx.compose.runtime.State pageState, android.content.Context context, AlbumCoverProvider albumCleanupEngine, androidx.compose.runtime.MutableState albums, androidx.compose.runtime.MutableState selectedItems, androidx.compose.runtime.MutableIntState columnCount, androidx.compose.runtime.MutableState showGrid, androidx.compose.runtime.MutableState viewMode, androidx.compose.runtime.MutableState tags, androidx.compose.runtime.MutableIntState scrollOffset, androidx.compose.runtime.MutableState showHeader, androidx.compose.runtime.MutableState showFooter, androidx.compose.runtime.MutableState showBanner, androidx.compose.runtime.MutableIntState spanCount, androidx.compose.runtime.MutableState enableAnimation, androidx.compose.runtime.MutableState layoutMode, androidx.compose.runtime.MutableState sortField, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableIntState pageIndex, androidx.compose.runtime.MutableFloatState zoomLevel, androidx.compose.runtime.MutableState isEditing, androidx.compose.runtime.MutableState isLocked, androidx.compose.runtime.MutableState isDarkTheme, androidx.compose.runtime.MutableFloatState offsetX, androidx.compose.runtime.MutableFloatState offsetY, androidx.compose.runtime.MutableState history, androidx.compose.runtime.MutableState isSelectionMode, androidx.compose.runtime.MutableState currentAlbum, androidx.compose.runtime.MutableState albumCount, androidx.compose.runtime.MutableState pendingAction, androidx.compose.runtime.MutableState searchQuery, androidx.compose.runtime.MutableState editState, androidx.compose.runtime.MutableState dragState, androidx.compose.runtime.MutableState anchor, androidx.compose.runtime.MutableState hoverItem, androidx.compose.runtime.MutableState focusedItem) {
        this.$repository = settingsStore;
        this.$controller = recommendationEngine;
        this.scope = coroutineScope;
        this.$viewModel = albumRepository;
        this.$actions = albumManager;
        this.$pageState$delegate = pageState;
        this.$context = context;
        this.$navigator = albumCleanupEngine;
        this.$albums$delegate = albums;
        this.$selectedItems$delegate = selectedItems;
        this.$columnCount = columnCount;
        this.$showGrid$delegate = showGrid;
        this.$viewMode$delegate = viewMode;
        this.$tags$delegate = tags;
        this.$scrollOffset = scrollOffset;
        this.$showHeader$delegate = showHeader;
        this.$showFooter$delegate = showFooter;
        this.$showBanner$delegate = showBanner;
        this.$spanCount = spanCount;
        this.$enableAnimation$delegate = enableAnimation;
        this.$layoutMode$delegate = layoutMode;
        this.$sortField$delegate = sortField;
        this.$sortOrder$delegate = sortOrder;
        this.$pageIndex = pageIndex;
        this.$zoomLevel = zoomLevel;
        this.$isEditing$delegate = isEditing;
        this.$isLocked$delegate = isLocked;
        this.$isDarkTheme$delegate = isDarkTheme;
        this.$offsetX = offsetX;
        this.$offsetY = offsetY;
        this.$history$delegate = history;
        this.$isSelectionMode$delegate = isSelectionMode;
        this.$currentAlbum$delegate = currentAlbum;
        this.$albumCount$delegate = albumCount;
        this.$pendingAction$delegate = pendingAction;
        this.$searchQuery$delegate = searchQuery;
        this.$editState$delegate = editState;
        this.$dragState$delegate = dragState;
        this.$anchor$delegate = anchor;
        this.$hoverItem$delegate = hoverItem;
        this.$focusedItem$delegate = focusedItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips only when the low two bits of the mask equal 2 and the composer allows skipping.
        // For example, a mask of 2 or 6 gives 2 and may skip, while 0, 1 or 3 always runs the
        // body.
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active and is paired with traceEventEnd after
                // the render call.
                androidx.compose.runtime.ComposerKt.traceEventStart(1747990228, ((Integer) obj2).intValue(), -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:551)");
            }
            // All holder reads happen here inside composition, so a change to any of them triggers
            // another run, even for holders that only feed the grid.
            List list = (List) this.$albums$delegate.getValue();
            List list2 = (List) this.$selectedItems$delegate.getValue();
            int intValue = this.$columnCount.getIntValue();
            boolean booleanValue = ((Boolean) this.$showGrid$delegate.getValue()).booleanValue();
            app.settings.SortMode sortMode = (app.settings.SortMode) this.$viewMode$delegate.getValue();
            // Kept in a local because the same State object is read here and later used as a
            // remember key and a callback capture.
            androidx.compose.runtime.State state = this.$pageState$delegate;
            List list3 = (List) state.getValue();
            List list4 = (List) this.$tags$delegate.getValue();
            int intValue2 = this.$scrollOffset.getIntValue();
            // These three flags go through MainScreensKt helpers instead of a direct cast; the
            // results are passed as plain booleans.
            boolean booleanValue2 = MainScreensKt.readBooleanStateAlt(this.$showHeader$delegate);
            boolean booleanValue3 = MainScreensKt.readBooleanStateAlt2(this.$showFooter$delegate);
            boolean booleanValue4 = MainScreensKt.readBooleanState2(this.$showBanner$delegate);
            int intValue3 = this.$spanCount.getIntValue();
            boolean booleanValue5 = ((Boolean) this.$enableAnimation$delegate.getValue()).booleanValue();
            // The cast is unchecked at runtime, and the equality test is by reference on the enum
            // constant, so only ADAPTIVE yields true.
            boolean z = (app.settings.FilterMode) this.$layoutMode$delegate.getValue() == app.settings.FilterMode.ADAPTIVE;
            app.settings.ButtonStyle buttonStyle = (app.settings.ButtonStyle) this.$sortField$delegate.getValue();
            app.settings.ItemStyle itemStyle = (app.settings.ItemStyle) this.$sortOrder$delegate.getValue();
            int intValue4 = this.$pageIndex.getIntValue();
            float floatValue = this.$zoomLevel.getFloatValue();
            boolean booleanValue6 = ((Boolean) this.$isEditing$delegate.getValue()).booleanValue();
            boolean booleanValue7 = ((Boolean) this.$isLocked$delegate.getValue()).booleanValue();
            boolean booleanValue8 = ((Boolean) this.$isDarkTheme$delegate.getValue()).booleanValue();
            float floatValue2 = this.$offsetX.getFloatValue();
            float floatValue3 = this.$offsetY.getFloatValue();
            List list5 = (List) this.$history$delegate.getValue();
            boolean booleanValue9 = ((Boolean) this.$isSelectionMode$delegate.getValue()).booleanValue();
            Album album = (Album) this.$currentAlbum$delegate.getValue();
            // Only the count is kept; if the holder has 3 albums, the grid receives 3.
            int size = ((List) this.$albumCount$delegate.getValue()).size();
            // Each callback is remembered and only rebuilt when one of its captured inputs changes.
            app.settings.SettingsStore settingsStore = this.$repository;
            // Keys are joined with the non-short-circuit | so each changedInstance call runs and
            // records its instance in the slot table; with || an early true would skip the later
            // checks.
            boolean changedInstance = composer.changedInstance(settingsStore);
            RecommendationEngine recommendationEngine = this.$controller;
            boolean changedInstance2 = changedInstance | composer.changedInstance(recommendationEngine);
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            boolean changedInstance3 = changedInstance2 | composer.changedInstance(coroutineScope);
            AlbumRepository albumRepository = this.$viewModel;
            boolean changedInstance4 = changedInstance3 | composer.changedInstance(albumRepository);
            Object rememberedValue = composer.rememberedValue();
            // Composer.Empty appears only on first composition, so the callback is always built
            // once even when no key reports a change.
            if (changedInstance4 || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Rebuilt when the settings store, engine, scope or repository instance changes;
                // the three holders it captures are not keys because they are held by reference.
                rememberedValue = new app.ui.ImageActionHandler2(settingsStore, recommendationEngine, coroutineScope, this.$selectedItems$delegate, this.$albums$delegate, this.$pendingAction$delegate, albumRepository, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
            boolean changedInstance5 = composer.changedInstance(settingsStore);
            Object rememberedValue2 = composer.rememberedValue();
            // Keyed only on the settings store, since that is its only service capture; the
            // trailing 0 is stored with it.
            if (changedInstance5 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue2 = new app.ui.PrefsAction(settingsStore, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            // Both search callbacks capture the same holder and differ only by the trailing
            // argument, 1 here and 2 below. Each has its own slot.
            if (rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue3 = new app.ui.NavigateAction(this.$searchQuery$delegate, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue4 = new app.ui.NavigateAction(this.$searchQuery$delegate, 2);
                composer.updateRememberedValue(rememberedValue4);
            }
            kotlin.jvm.functions.Function0 action3 = (kotlin.jvm.functions.Function0) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // AlbumStateUpdater is used three times with different holder pairs and trailing
                // values 2, 0 and 1; each call occupies its own slot in this order.
                rememberedValue5 = new app.ui.AlbumStateUpdater(this.$editState$delegate, this.$searchQuery$delegate, 2);
                composer.updateRememberedValue(rememberedValue5);
            }
            kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) rememberedValue5;
            boolean changedInstance6 = composer.changedInstance(recommendationEngine);
            Object rememberedValue6 = composer.rememberedValue();
            if (changedInstance6 || rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // A new instance is built only when the recommendation engine instance changes;
                // null and 1 are fixed arguments.
                rememberedValue6 = new app.effects.ItemUpdateEffect(recommendationEngine, null, 1);
                composer.updateRememberedValue(rememberedValue6);
            }
            kotlin.jvm.functions.Function3 columnContent = (kotlin.jvm.functions.Function3) rememberedValue6;
            boolean changedInstance7 = composer.changedInstance(recommendationEngine);
            Object rememberedValue7 = composer.rememberedValue();
            if (changedInstance7 || rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue7 = new app.actions.PhotoSaveAction(recommendationEngine, 3);
                composer.updateRememberedValue(rememberedValue7);
            }
            kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) rememberedValue7;
            AlbumManager albumManager = this.$actions;
            // Mixes identity checks for the scope and manager with an equality check on the page
            // State, so swapping in an equal State does not rebuild the callback.
            boolean changedInstance8 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager) | composer.changed(state);
            Object rememberedValue8 = composer.rememberedValue();
            if (changedInstance8 || rememberedValue8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // SettingsCallback3 appears twice: here with scope, manager and page state and
                // trailing 1, and later with the settings store and offsets and trailing 0.
                rememberedValue8 = new app.ui.SettingsCallback3(coroutineScope, albumManager, this.$pageState$delegate, 1);
                composer.updateRememberedValue(rememberedValue8);
            }
            kotlin.jvm.functions.Function3 columnContent2 = (kotlin.jvm.functions.Function3) rememberedValue8;
            boolean changedInstance9 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager);
            android.content.Context context = this.$context;
            boolean changedInstance10 = changedInstance9 | composer.changedInstance(context);
            Object rememberedValue9 = composer.rememberedValue();
            if (changedInstance10 || rememberedValue9 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Keyed on scope, manager and context, the three inputs it captures.
                rememberedValue9 = new app.ui.AlbumHandler(coroutineScope, albumManager, context, 0);
                composer.updateRememberedValue(rememberedValue9);
            }
            kotlin.jvm.functions.Function3 columnContent3 = (kotlin.jvm.functions.Function3) rememberedValue9;
            boolean changedInstance11 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager) | composer.changedInstance(context);
            Object rememberedValue10 = composer.rememberedValue();
            if (changedInstance11 || rememberedValue10 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The only Function4 callback here; it is passed to the grid immediately after
                // columnContent3.
                rememberedValue10 = new app.ui.ImageAlbumHandler(coroutineScope, albumManager, context);
                composer.updateRememberedValue(rememberedValue10);
            }
            kotlin.jvm.functions.Function4 lazyItemContent = (kotlin.jvm.functions.Function4) rememberedValue10;
            boolean changedInstance12 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager);
            Object rememberedValue11 = composer.rememberedValue();
            if (changedInstance12 || rememberedValue11 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Two LaunchAction instances share captures and differ only by the trailing value;
                // the one built with 1 is passed to the grid before the one built with 0.
                rememberedValue11 = new app.ui.LaunchAction(coroutineScope, albumManager, 1);
                composer.updateRememberedValue(rememberedValue11);
            }
            kotlin.jvm.functions.Function0 action4 = (kotlin.jvm.functions.Function0) rememberedValue11;
            boolean changedInstance13 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager);
            Object rememberedValue12 = composer.rememberedValue();
            if (changedInstance13 || rememberedValue12 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue12 = new app.ui.LaunchAction(coroutineScope, albumManager, 0);
                composer.updateRememberedValue(rememberedValue12);
            }
            kotlin.jvm.functions.Function0 action5 = (kotlin.jvm.functions.Function0) rememberedValue12;
            boolean changedInstance14 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager);
            Object rememberedValue13 = composer.rememberedValue();
            if (changedInstance14 || rememberedValue13 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Rebuilt when the scope or the manager instance changes.
                rememberedValue13 = new app.ui.AlbumActionDispatcher2(coroutineScope, albumManager, 0);
                composer.updateRememberedValue(rememberedValue13);
            }
            kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) rememberedValue13;
            Object rememberedValue14 = composer.rememberedValue();
            if (rememberedValue14 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Captures only holders, so it is built once and reused.
                rememberedValue14 = new app.ui.AlbumStateUpdater(this.$dragState$delegate, this.$searchQuery$delegate, 0);
                composer.updateRememberedValue(rememberedValue14);
            }
            kotlin.jvm.functions.Function1 function15 = (kotlin.jvm.functions.Function1) rememberedValue14;
            boolean changedInstance15 = composer.changedInstance(coroutineScope) | composer.changedInstance(context) | composer.changedInstance(albumManager);
            Object rememberedValue15 = composer.rememberedValue();
            if (changedInstance15 || rememberedValue15 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The instance is stored in the slot before the local is updated, which has the
                // same effect as the other blocks. The context, manager and scope are keys, but
                // the three holders it captures are not.
                app.ui.DragAction dragAction = new app.ui.DragAction(coroutineScope, context, albumManager, this.$tags$delegate, this.$selectedItems$delegate, this.$albums$delegate);
                composer.updateRememberedValue(dragAction);
                rememberedValue15 = dragAction;
            }
            kotlin.jvm.functions.Function0 action6 = (kotlin.jvm.functions.Function0) rememberedValue15;
            Object rememberedValue16 = composer.rememberedValue();
            if (rememberedValue16 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Holder-only callbacks such as this one and the locked-state action below are
                // created once per slot and never rebuilt.
                rememberedValue16 = new app.ui.StateUpdater(this.$isEditing$delegate, 1);
                composer.updateRememberedValue(rememberedValue16);
            }
            kotlin.jvm.functions.Function1 function16 = (kotlin.jvm.functions.Function1) rememberedValue16;
            Object rememberedValue17 = composer.rememberedValue();
            if (rememberedValue17 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue17 = new app.ui.NavigateAction(this.$isLocked$delegate, 0);
                composer.updateRememberedValue(rememberedValue17);
            }
            kotlin.jvm.functions.Function0 action7 = (kotlin.jvm.functions.Function0) rememberedValue17;
            boolean changedInstance16 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager) | composer.changedInstance(context);
            Object rememberedValue18 = composer.rememberedValue();
            if (changedInstance16 || rememberedValue18 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // AlbumCommandDispatcher and AlbumFlagDispatcher below share the same three keys
                // and captures, and each passes 0 as its last argument.
                rememberedValue18 = new app.ui.AlbumCommandDispatcher(coroutineScope, albumManager, context, 0);
                composer.updateRememberedValue(rememberedValue18);
            }
            kotlin.jvm.functions.Function1 function17 = (kotlin.jvm.functions.Function1) rememberedValue18;
            boolean changedInstance17 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager) | composer.changedInstance(context);
            Object rememberedValue19 = composer.rememberedValue();
            if (changedInstance17 || rememberedValue19 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue19 = new app.ui.AlbumFlagDispatcher(coroutineScope, albumManager, context, 0);
                composer.updateRememberedValue(rememberedValue19);
            }
            // This dispatcher is typed as Function2, unlike the other album callbacks, and is
            // passed to the grid right after function17.
            kotlin.jvm.functions.Function2 composableContent = (kotlin.jvm.functions.Function2) rememberedValue19;
            boolean changedInstance18 = composer.changedInstance(albumManager);
            Object rememberedValue20 = composer.rememberedValue();
            if (changedInstance18 || rememberedValue20 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Depends only on the album manager, so it is rebuilt only when that instance
                // changes.
                rememberedValue20 = new app.ui.AlbumFlagLookup(albumManager, 0);
                composer.updateRememberedValue(rememberedValue20);
            }
            kotlin.jvm.functions.Function1 function18 = (kotlin.jvm.functions.Function1) rememberedValue20;
            boolean changedInstance19 = composer.changedInstance(context);
            Object rememberedValue21 = composer.rememberedValue();
            if (changedInstance19 || rememberedValue21 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Keyed on the context only; the anchor holder it captures is not checked.
                rememberedValue21 = new app.image.ImageLoader2(3, context, this.$anchor$delegate);
                composer.updateRememberedValue(rememberedValue21);
            }
            kotlin.jvm.functions.Function1 function19 = (kotlin.jvm.functions.Function1) rememberedValue21;
            boolean changedInstance20 = composer.changedInstance(settingsStore);
            Object rememberedValue22 = composer.rememberedValue();
            if (changedInstance20 || rememberedValue22 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Keyed on the settings store; the offset holders it captures are the same ones
                // read above for the grid.
                rememberedValue22 = new app.ui.SettingsCallback3(settingsStore, this.$offsetX, this.$offsetY, 0);
                composer.updateRememberedValue(rememberedValue22);
            }
            kotlin.jvm.functions.Function3 columnContent4 = (kotlin.jvm.functions.Function3) rememberedValue22;
            boolean changed = composer.changed(state);
            AlbumCoverProvider albumCleanupEngine = this.$navigator;
            // Keyed on the page State by equality and on the cover provider by identity; the
            // history holder is captured without being a key.
            boolean changedInstance21 = changed | composer.changedInstance(albumCleanupEngine);
            Object rememberedValue23 = composer.rememberedValue();
            if (changedInstance21 || rememberedValue23 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The cover provider is also passed directly to the grid, next to the history
                // list.
                rememberedValue23 = new app.ui.UiCallback2(state, albumCleanupEngine, this.$history$delegate, 0);
                composer.updateRememberedValue(rememberedValue23);
            }
            kotlin.jvm.functions.Function0 action8 = (kotlin.jvm.functions.Function0) rememberedValue23;
            Object rememberedValue24 = composer.rememberedValue();
            if (rememberedValue24 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // These two StateUpdater instances use trailing values 2 and 3, and the one for
                // the editing holder above uses 1.
                rememberedValue24 = new app.ui.StateUpdater(this.$isSelectionMode$delegate, 2);
                composer.updateRememberedValue(rememberedValue24);
            }
            kotlin.jvm.functions.Function1 function110 = (kotlin.jvm.functions.Function1) rememberedValue24;
            Object rememberedValue25 = composer.rememberedValue();
            if (rememberedValue25 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue25 = new app.ui.StateUpdater(this.$currentAlbum$delegate, 3);
                composer.updateRememberedValue(rememberedValue25);
            }
            kotlin.jvm.functions.Function1 function111 = (kotlin.jvm.functions.Function1) rememberedValue25;
            Object rememberedValue26 = composer.rememberedValue();
            if (rememberedValue26 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Last of the holder-only AlbumStateUpdater instances, with trailing value 1.
                rememberedValue26 = new app.ui.AlbumStateUpdater(this.$hoverItem$delegate, this.$searchQuery$delegate, 1);
                composer.updateRememberedValue(rememberedValue26);
            }
            kotlin.jvm.functions.Function1 function112 = (kotlin.jvm.functions.Function1) rememberedValue26;
            boolean changedInstance22 = composer.changedInstance(coroutineScope) | composer.changedInstance(albumManager) | composer.changedInstance(context);
            Object rememberedValue27 = composer.rememberedValue();
            if (changedInstance22 || rememberedValue27 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // This MultiAction takes a different argument list from the one used with the
                // album list: scope, manager, context and two holders. It is keyed on the three
                // services.
                rememberedValue27 = new app.ui.MultiAction(coroutineScope, albumManager, context, this.$albumCount$delegate, this.$focusedItem$delegate);
                composer.updateRememberedValue(rememberedValue27);
            }
            // Three arguments are passed as null, and the composer is followed by several fixed
            // masks. Each remembered callback is placed at its own position in render's parameter
            // list, so reordering locals here must keep that order.
            app.ui.screens2.AlbumGrid.render(list, list2, intValue, booleanValue, null, sortMode, function1, action, action2, action3, function12, null, booleanValue2, booleanValue3, booleanValue4, intValue3, booleanValue5, z, buttonStyle, itemStyle, intValue4, floatValue, columnContent, intValue2, function13, list3, list4, null, columnContent2, columnContent3, lazyItemContent, action4, action5, function14, function15, action6, booleanValue6, function16, booleanValue7, action7, function17, composableContent, function18, function19, booleanValue8, floatValue2, floatValue3, columnContent4, albumCleanupEngine, list5, action8, booleanValue9, function110, album, function111, function112, size, (kotlin.jvm.functions.Function0) rememberedValue27, composer, 0, 3504, 0, 12582912, 3120, 907543040, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer skips this group and keeps the output of the
            // previous run.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
