/*
 * Holds the arguments of one DownloadStatusResolver.resolve call, namely an UpdateStatus, three
 * color longs and two callbacks, so the composer can run that call again by itself. The Integer
 * passed to invoke is unboxed and discarded, and the flags passed on come only from the stored
 * changedFlags.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// 以捕获的参数重新调用 DownloadStatusResolver.resolve
public final class ScreenContentInvoker implements Function2 {
    public final UpdateStatus state;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final Function0 onBack;
    public final Function1 onAction;
    public final int changedFlags;

    public ScreenContentInvoker(UpdateStatus state, long colorA, long colorB, long colorC,
            Function0 onBack, Function1 onAction, int changedFlags) {
        this.state = state; this.colorA = colorA; this.colorB = colorB; this.colorC = colorC;
        this.onBack = onBack; this.onAction = onAction; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object c, Object i) {
        Composer composer = (Composer)c; ((Integer)i).intValue();
        // OR-ing in 1 sets the low bit before updateChangedFlags. With changedFlags 0, the value
        // passed in is 1.
        int u = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DownloadStatusResolver.resolve(state, colorA, colorB, colorC, onBack, onAction, composer, u);
        return Unit.INSTANCE;
    }
}
