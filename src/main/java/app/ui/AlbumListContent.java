/*
 * Renders the album toolbar as a composable body that takes a Composer and a change mask. The
 * constructor only stores the state holders and services. Each run of invoke reads the album list,
 * three flags and the column count, then builds or reuses five remembered callbacks in a fixed
 * order and passes everything to AlbumToolbar.render. A callback that captures the scope,
 * repository, holder or content lambda is rebuilt only when one of its keys changes. Remember
 * slots are matched by position, so the sequence must stay unconditional.
 */
package app.ui;

import app.album.AlbumRepository;

import java.util.List;

public final class AlbumListContent implements kotlin.jvm.functions.Function2 {
    /**
     * Read-only state passed into the delete handler and used as one of its remember keys through
     * composer.changed, which compares by equality rather than by identity.
     */
    public final androidx.compose.runtime.State $albumState$delegate;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AlbumRepository $viewModel;
    /**
     * Holds a ContentResolverHolder despite its name; it is captured by both ImageActionHandler
     * instances and MultiAction, and is checked by identity as one of their keys.
     */
    public final app.album.ContentResolverHolder selectedAlbum;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * Album list holder, read once per run for the toolbar and also handed by reference to every
     * album callback, so they work on the same holder rather than on the list read here.
     */
    public final androidx.compose.runtime.MutableState albums;
    public final androidx.compose.runtime.MutableState selectedIds;
    public final androidx.compose.runtime.MutableState sortState;
    public final androidx.compose.runtime.MutableState dialogState;
    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState isEditing;
    public final androidx.compose.runtime.MutableState isDragging;
    /**
     * Column count read with getIntValue on each run, so a change to it makes this body run again.
     */
    public final androidx.compose.runtime.MutableIntState gridColumns;

    public AlbumListContent(androidx.compose.runtime.State state, kotlinx.coroutines.CoroutineScope coroutineScope, AlbumRepository albumRepository, app.album.ContentResolverHolder contentResolverHolder, kotlin.jvm.functions.Function2 composableContent, androidx.compose.runtime.MutableState albums, androidx.compose.runtime.MutableState selectedIds, androidx.compose.runtime.MutableState sortState, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState isLoading, androidx.compose.runtime.MutableState isEditing, androidx.compose.runtime.MutableState isDragging, androidx.compose.runtime.MutableIntState mutableIntState) {
        this.$albumState$delegate = state;
        this.scope = coroutineScope;
        this.$viewModel = albumRepository;
        this.selectedAlbum = contentResolverHolder;
        this.content = composableContent;
        this.albums = albums;
        this.selectedIds = selectedIds;
        this.sortState = sortState;
        this.dialogState = dialogState;
        this.isLoading = isLoading;
        this.isEditing = isEditing;
        this.isDragging = isDragging;
        this.gridColumns = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips the body only when the low two bits of the mask equal 2 and the composer allows
        // skipping. For example, a mask of 6 gives 6 & 3 = 2 and may skip, while a mask of 1 gives
        // 1 and always runs.
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active and is paired with traceEventEnd
                // below.
                androidx.compose.runtime.ComposerKt.traceEventStart(1827112607, ((Integer) obj2).intValue(), -1, "com.drameza.v3.TabulaApp.<anonymous> (MainActivity.kt:771)");
            }
            // Reading the holder's value inside composition subscribes this body, so a new list
            // triggers another run.
            List list = (List) this.albums.getValue();
            androidx.compose.runtime.State state = this.$albumState$delegate;
            boolean changed = composer.changed(state);
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            // Keys are joined with the non-short-circuit | so every changed check runs and records
            // its value in the slot table; with || a true result would skip the later checks.
            boolean changedInstance = changed | composer.changedInstance(coroutineScope);
            AlbumRepository albumRepository = this.$viewModel;
            boolean changedInstance2 = changedInstance | composer.changedInstance(albumRepository);
            Object rememberedValue = composer.rememberedValue();
            // Composer.Empty is returned on first composition, so the handler is always built once
            // even when no key reports a change.
            if (changedInstance2 || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new app.ui.ImageDeleteHandler(coroutineScope, this.albums, this.selectedIds, state, this.sortState, albumRepository);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
            // The two action handlers and MultiAction share one key set: scope, holder and
            // repository by identity plus the content lambda by equality. The album state is not
            // among these keys.
            boolean changedInstance3 = composer.changedInstance(coroutineScope);
            app.album.ContentResolverHolder contentResolverHolder = this.selectedAlbum;
            boolean changedInstance4 = changedInstance3 | composer.changedInstance(contentResolverHolder);
            kotlin.jvm.functions.Function2 composableContent = this.content;
            boolean changed2 = changedInstance4 | composer.changed(composableContent) | composer.changedInstance(albumRepository);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Both ImageActionHandler instances take the same captures and differ only in the
                // last argument, 0 here and 1 below, so they are separate callbacks in separate
                // slots.
                rememberedValue2 = new app.ui.ImageActionHandler(coroutineScope, this.albums, albumRepository, contentResolverHolder, composableContent, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) rememberedValue2;
            boolean changedInstance5 = composer.changedInstance(coroutineScope) | composer.changedInstance(contentResolverHolder) | composer.changed(composableContent) | composer.changedInstance(albumRepository);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance5 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue3 = new app.ui.ImageActionHandler(coroutineScope, this.albums, albumRepository, contentResolverHolder, composableContent, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) rememberedValue3;
            boolean changedInstance6 = composer.changedInstance(coroutineScope) | composer.changedInstance(contentResolverHolder) | composer.changed(composableContent) | composer.changedInstance(albumRepository);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance6 || rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue4 = new app.ui.MultiAction(this.albums, coroutineScope, albumRepository, contentResolverHolder, composableContent);
                composer.updateRememberedValue(rememberedValue4);
            }
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            // No keys are checked, so this callback is built on the first run and then reused from
            // its slot.
            if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue5 = new app.ui.NavigateAction(this.dialogState, 7);
                composer.updateRememberedValue(rememberedValue5);
            }
            // The flags come through MainScreensKt helpers and the column count as a plain int;
            // the composer and a fixed mask are passed last as render's trailing parameters.
            app.ui.screens2.AlbumToolbar.render(list, function1, function12, function13, action, (kotlin.jvm.functions.Function0) rememberedValue5, MainScreensKt.readBooleanStateAlt(this.isLoading), MainScreensKt.readBooleanStateAlt2(this.isEditing), MainScreensKt.readBooleanState2(this.isDragging), this.gridColumns.getIntValue(), composer, 196608);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer jumps past this group and keeps the output of the
            // previous run.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
