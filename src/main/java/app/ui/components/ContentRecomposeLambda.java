/*
 * Holds the seven arguments of AlbumList.header and calls it again with a given Composer, so the
 * header can be recomposed on its own.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda implements Function2 {
    public final int index;
    public final int count;
    public final Function0 onDismiss;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final int changedFlags;

    public ContentRecomposeLambda(int index, int count, Function0 onDismiss, long containerColor, long contentColor,
            boolean enabled, int changedFlags) {
        // Values are stored as given, including a null onDismiss, and nothing is checked before
        // the later call.
        this.index = index;
        this.count = count;
        this.onDismiss = onDismiss;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only bit 0 is added to the stored flags before updateChangedFlags. The changedArg passed
        // in is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AlbumList.header(index, count, onDismiss, containerColor, contentColor, enabled, composer,
                updateChangedFlags);
        return Unit.INSTANCE;
    }
}
