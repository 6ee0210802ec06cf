/*
 * Decides whether to start a setup coroutine for an album view, and which one. When visibleState
 * holds false, invoke launches AlbumDetailSetup if enabled is true and cleanupEngine is not null,
 * or AlbumPreviewSetup if enabled is false. When visibleState holds true, nothing starts. Both
 * jobs receive visibleState, stateC, stateE, intStateA and intStateB. launch returns at once, and
 * invoke neither waits for the job nor keeps it.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import java.util.List;

import app.album.AlbumCleanupEngine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Ked [visibleState] este nie je true, spusti korutinu: pri [enabled] (a dostupnom
 * cleanupEngine) pripravi detail albumu, inak nahlad.
 */
public final class LaunchAlbumEffect implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Chooses the route. album, albums, onDone, selection and onChange go only to the detail
     * route. The same holds for stateA, stateB, stateD, stateF, stateG, stateH and intStateC to
     * intStateF. onSelectAlbum, tags and index go only to the preview route.
     */
    public final boolean enabled;
    public final AlbumCleanupEngine cleanupEngine;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Must hold a Boolean; a null value or another type makes the check in invoke throw.
     */
    public final MutableState visibleState;
    public final Album album;
    public final List albums;
    public final kotlin.jvm.functions.Function0 onDone;
    public final List selection;
    public final kotlin.jvm.functions.Function1 onChange;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final MutableIntState intStateA;
    public final MutableIntState intStateB;
    public final MutableIntState intStateC;
    public final MutableIntState intStateD;
    public final MutableState stateF;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableIntState intStateE;
    public final MutableIntState intStateF;
    public final kotlin.jvm.functions.Function3 onSelectAlbum;
    public final List tags;
    public final int index;

    public LaunchAlbumEffect(boolean enabled, AlbumCleanupEngine cleanupEngine, kotlinx.coroutines.CoroutineScope scope, MutableState visibleState, Album album, List albums, kotlin.jvm.functions.Function0 onDone, List selection, kotlin.jvm.functions.Function1 onChange, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, MutableIntState intStateA, MutableIntState intStateB, MutableIntState intStateC, MutableIntState intStateD, MutableState stateF, MutableState stateG, MutableState stateH, MutableIntState intStateE, MutableIntState intStateF, kotlin.jvm.functions.Function3 onSelectAlbum, List tags, int index) {
        this.enabled = enabled;
        this.cleanupEngine = cleanupEngine;
        this.scope = scope;
        this.visibleState = visibleState;
        this.album = album;
        this.albums = albums;
        this.onDone = onDone;
        this.selection = selection;
        this.onChange = onChange;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateA = intStateA;
        this.intStateB = intStateB;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.intStateE = intStateE;
        this.intStateF = intStateF;
        this.onSelectAlbum = onSelectAlbum;
        this.tags = tags;
        this.index = index;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (this.enabled) {
            // invoke does not set visibleState itself, so each call made while it still holds
            // false launches another job.
            if (!((Boolean) this.visibleState.getValue()).booleanValue()) {
                AlbumCleanupEngine engine = this.cleanupEngine;
                // With enabled true and no engine, nothing is launched; this case does not fall
                // back to the preview route.
                if (engine != null) {
                    // Launched in the captured scope with no added context elements and the
                    // default start mode. The job is scheduled at once and runs under the scope's
                    // own dispatcher and lifetime.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumDetailSetup(this.album, this.albums, engine, this.onDone, this.selection, this.onChange, this.visibleState, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.intStateA, this.intStateB, this.intStateC, this.intStateD, this.stateF, this.stateG, this.stateH, this.intStateE, this.intStateF, null));
                }
            }
        } else if (!((Boolean) this.visibleState.getValue()).booleanValue()) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumPreviewSetup(this.onSelectAlbum, this.tags, this.index, this.visibleState, this.stateE, this.intStateA, this.intStateB, this.stateC, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
