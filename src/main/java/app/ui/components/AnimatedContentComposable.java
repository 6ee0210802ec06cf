/*
 * Composable content lambda that, each time Compose invokes it with a Composer, calls
 * AlbumSection.AnimatedSection with the state, callback, enabled flag, color, modifier and flags
 * it captured, then returns Unit.
 */
package app.ui.components;

import app.ui.screens.DialogState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * DialogState, Function1, boolean, long, Modifier, Int.
 *
 */
public final class AnimatedContentComposable implements Function2 {
    public final DialogState state;

    public final Function1 onChange;
    public final boolean enabled;
    public final long color;

    public final Modifier modifier;

    /**
     * Changed-bits captured from the original call; they are reused on every invoke rather than
     * taken from the second argument.
     */
    public final int flags;

    public AnimatedContentComposable(DialogState state, Function1 onChange, boolean enabled, long color, Modifier modifier, int flags) {
        this.state = state;
        this.onChange = onChange;
        this.enabled = enabled;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // ORing 1 sets the lowest bit before updateChangedFlags adjusts the value; stored flags of
        // 6 become 7, and flags that are already odd stay the same.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AlbumSection.AnimatedSection(this.state, this.onChange, this.enabled, this.color, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }

}
