/*
 * Builds the main album screen inside Compose. It reads the page and item lists from state and
 * remembers one callback object per screen action. It passes those callbacks, the queryState
 * value, three flags and the tags-per-row count to DialogComposables2.AlbumScreen. Each remembered
 * callback is rebuilt only when an object it uses as a key changes, so recompositions reuse the
 * same instances. The rememberedValue reads are positional slots, and the draw path runs every
 * remember block in the same fixed order.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import app.album.AlbumManager;
import app.album.ContentResolverHolder;
import app.ui.screens2.DialogComposables2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Content lambda of the main screen: remembers the screen's callbacks and draws it.
 */
public final class AlbumActions implements Function2 {
    /**
     * Dependencies captured by the remembered callbacks; the non-state ones double as remember
     * keys below, so passing a different instance rebuilds the callbacks that hold it.
     */
    public final AlbumManager repository;
    public final CoroutineScope settingsStore;
    public final Context appContext;
    public final ContentResolverHolder dataSource;
    public final Function2 onAction;
    /**
     * Some of these are read below, which subscribes this body to their changes; others, such as
     * scrollState, are only handed to callbacks.
     */
    public final State pagesState;
    public final MutableState itemsState;
    public final MutableState selectedState;
    public final MutableState queryState;
    public final MutableState flagOneState;
    public final MutableState flagTwoState;
    public final MutableState flagThreeState;
    public final MutableIntState tagsPerRowState;
    public final MutableState scrollState;

    /**
     * Stores references only; no state is read until invoke runs.
     */
    public AlbumActions(AlbumManager repository, CoroutineScope settingsStore, Context appContext, ContentResolverHolder dataSource, Function2 onAction, State pagesState, MutableState itemsState, MutableState selectedState, MutableState queryState, MutableState flagOneState, MutableState flagTwoState, MutableState flagThreeState, MutableIntState tagsPerRowState, MutableState scrollState) {
        this.repository = repository;
        this.settingsStore = settingsStore;
        this.appContext = appContext;
        this.dataSource = dataSource;
        this.onAction = onAction;
        this.pagesState = pagesState;
        this.itemsState = itemsState;
        this.selectedState = selectedState;
        this.queryState = queryState;
        this.flagOneState = flagOneState;
        this.flagTwoState = flagTwoState;
        this.flagThreeState = flagThreeState;
        this.tagsPerRowState = tagsPerRowState;
        this.scrollState = scrollState;
    }

    /**
     * Composable body. It takes the composer and a change bitmask, and returns Unit.INSTANCE on both the
     * skip path and the draw path.
     */
    @Override
    public final Object invoke(Object composer, Object obj) {
        // The low two bits of the change mask decide skipping: a mask of 6 gives 6 & 3 = 2, and if
        // the composer is also skipping, the whole body is bypassed and the earlier output stays.
        int changedFlags = (Integer) obj;
        if ((changedFlags & 3) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            // Trace markers run only while a Compose trace is active, and each start here is
            // paired with the traceEventEnd after AlbumScreen.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(720157357, changedFlags, -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:1121)");
            }
            // Both lists come from state reads during composition, so an update to either list
            // recomposes this body; pagesState2 holds the itemsState value.
            List<String> allAlbums = (List) pagesState.getValue();
            List<String> pagesState2 = (List) itemsState.getValue();
            // Remember pattern: the callback is recreated when repository is a different instance,
            // or on first composition, when the slot holds the empty marker; otherwise the stored
            // object is reused.
            boolean invalid = ((Composer) composer).changedInstance(repository);

            // Each rememberedValue call reads the next slot in sequence, so every block must run
            // on each pass of the draw path; making one conditional would misalign the slots of
            // the blocks after it.
            Object remembered = ((Composer) composer).rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AlbumIdSuspendAction(repository, null);
                ((Composer) composer).updateRememberedValue(remembered);
            }
            Function2 getCurrentAlbumId = (Function2) remembered;

            boolean changed = ((Composer) composer).changedInstance(repository);

            Object remembered2 = ((Composer) composer).rememberedValue();
            if (changed || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new LookupCoroutine(repository, null);
                ((Composer) composer).updateRememberedValue(remembered2);
            }
            Function2 composableLambdaInstance = (Function2) remembered2;

            // Keys are combined with a non-short-circuit | so that every changedInstance call
            // runs; each call records its key in the slot table, and skipping one would shift the
            // later slots.
            boolean invalid2 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered3 = ((Composer) composer).rememberedValue();
            if (invalid2 || remembered3 == Composer.Companion.getEmpty()) {
                remembered3 = new AlbumHandler(settingsStore, repository, appContext, 1);
                ((Composer) composer).updateRememberedValue(remembered3);
            }
            Function3 scrollToTrigger = (Function3) remembered3;

            boolean invalid3 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository);

            Object remembered4 = ((Composer) composer).rememberedValue();
            if (invalid3 || remembered4 == Composer.Companion.getEmpty()) {
                // Same class and keys as the next block; only the trailing constant differs, which
                // gives each action its own remembered instance.
                remembered4 = new AlbumActionDispatcher2(settingsStore, repository, 1);
                ((Composer) composer).updateRememberedValue(remembered4);
            }
            Function1 error = (Function1) remembered4;

            boolean invalid6 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository);

            Object remembered6 = ((Composer) composer).rememberedValue();
            if (invalid6 || remembered6 == Composer.Companion.getEmpty()) {
                remembered6 = new AlbumActionDispatcher2(settingsStore, repository, 2);
                ((Composer) composer).updateRememberedValue(remembered6);
            }
            Function1 function = (Function1) remembered6;

            boolean invalid7 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered7 = ((Composer) composer).rememberedValue();
            if (invalid7 || remembered7 == Composer.Companion.getEmpty()) {
                // Three AlbumCommandDispatcher instances follow, differing only by the constant 1,
                // 2 or 3, each kept in its own slot under the same three keys.
                remembered7 = new AlbumCommandDispatcher(settingsStore, repository, appContext, 1);
                ((Composer) composer).updateRememberedValue(remembered7);
            }
            Function1 function2 = (Function1) remembered7;

            boolean invalid8 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered8 = ((Composer) composer).rememberedValue();
            if (invalid8 || remembered8 == Composer.Companion.getEmpty()) {
                remembered8 = new AlbumCommandDispatcher(settingsStore, repository, appContext, 2);
                ((Composer) composer).updateRememberedValue(remembered8);
            }
            Function1 thenBy = (Function1) remembered8;

            boolean invalid9 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered9 = ((Composer) composer).rememberedValue();
            if (invalid9 || remembered9 == Composer.Companion.getEmpty()) {
                remembered9 = new AlbumCommandDispatcher(settingsStore, repository, appContext, 3);
                ((Composer) composer).updateRememberedValue(remembered9);
            }
            Function1 applyFlagFilter = (Function1) remembered9;

            boolean invalid10 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered10 = ((Composer) composer).rememberedValue();
            if (invalid10 || remembered10 == Composer.Companion.getEmpty()) {
                remembered10 = new AlbumFlagDispatcher(settingsStore, repository, appContext, 1);
                ((Composer) composer).updateRememberedValue(remembered10);
            }
            Function2 onItemClick = (Function2) remembered10;

            boolean invalid11 = ((Composer) composer).changedInstance(repository);

            Object remembered11 = ((Composer) composer).rememberedValue();
            if (invalid11 || remembered11 == Composer.Companion.getEmpty()) {
                remembered11 = new AlbumFlagLookup(repository, 1);
                ((Composer) composer).updateRememberedValue(remembered11);
            }
            Function1 lambdaInstance = (Function1) remembered11;

            // No key is checked, so this object is built on first composition and reused while the
            // composition keeps the slot, always holding the same selectedState.
            Object remembered12 = ((Composer) composer).rememberedValue();
            if (remembered12 == Composer.Companion.getEmpty()) {
                remembered12 = new NavigateAction(selectedState, 11);
                ((Composer) composer).updateRememberedValue(remembered12);
            }
            kotlin.jvm.functions.Function0 updateMainQuery = (kotlin.jvm.functions.Function0) remembered12;
            // Plain values read from state for this pass; each read also subscribes the body, so
            // changing the query, a flag or the tags-per-row count recomposes it.
            String selectedAlbum = (String) queryState.getValue();
            boolean justSelected = MainScreensKt.readBooleanState(flagOneState);
            boolean isLoadingAlbums = MainScreensKt.readBooleanStateAlt(flagTwoState);
            boolean updateSelectedState = MainScreensKt.readBooleanStateAlt2(flagThreeState);
            int remainingQuery = tagsPerRowState.getIntValue();
            boolean invalid14 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository);

            Object remembered13 = ((Composer) composer).rememberedValue();
            if (invalid14 || remembered13 == Composer.Companion.getEmpty()) {
                // queryState is captured but is not a key, so only a new settingsStore or
                // repository rebuilds this sheet callback.
                remembered13 = new AlbumSheetLambda(settingsStore, queryState, repository, 0);
                ((Composer) composer).updateRememberedValue(remembered13);
            }
            Function2 composableLambdaInstance1 = (Function2) remembered13;

            boolean invalid15 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(repository);

            Object remembered14 = ((Composer) composer).rememberedValue();
            if (invalid15 || remembered14 == Composer.Companion.getEmpty()) {
                remembered14 = new AlbumActionDispatcher(settingsStore, repository, 0);
                ((Composer) composer).updateRememberedValue(remembered14);
            }
            Function2 setupActionHandlers = (Function2) remembered14;

            // onAction uses changed, which compares by equals, while the others use
            // changedInstance, which compares by identity; an equal but new onAction therefore
            // keeps the old handler.
            boolean invalid16 = ((Composer) composer).changedInstance(settingsStore) | ((Composer) composer).changedInstance(dataSource) | ((Composer) composer).changed(onAction) | ((Composer) composer).changedInstance(repository) | ((Composer) composer).changedInstance(appContext);

            Object remembered15 = ((Composer) composer).rememberedValue();
            if (invalid16 || remembered15 == Composer.Companion.getEmpty()) {
                // itemsState and scrollState are captured but are not keys, so passing a new state
                // object on its own would not replace the handler.
                ImageActionHandler2 handler = new ImageActionHandler2(itemsState, settingsStore, appContext, scrollState, repository, dataSource, onAction);
                ((Composer) composer).updateRememberedValue(handler);
                remembered15 = handler;
            }
            // The remembered handler goes to AlbumScreen as its Function1 argument, and the
            // composer is forwarded so that AlbumScreen composes inside this group.
            DialogComposables2.AlbumScreen(allAlbums, pagesState2, getCurrentAlbumId, composableLambdaInstance, scrollToTrigger, error, function, function2, thenBy, applyFlagFilter, onItemClick, lambdaInstance, updateMainQuery, selectedAlbum, justSelected, isLoadingAlbums, updateSelectedState, remainingQuery, composableLambdaInstance1, setupActionHandlers, (Function1) remembered15, (Composer) composer, 0, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
