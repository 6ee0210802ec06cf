/*
 * Restart callback that re-invokes BatchCompletionScreens.BatchCompletionScreen with the kind,
 * count, callbacks, enabled flag and modifier captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2
{
    /**
     * Passed through unchanged; this class does not branch on it.
     */
    public final int kind;
    public final int count;
    public final Function0 onClick;
    public final Function0 content;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    public final int changed;

    public SectionComposable(int kind, int count, Function0 onClick, Function0 content, boolean enabled, Modifier.Companion modifier, int changed) {
        this.kind = kind;
        this.count = count;
        this.onClick = onClick;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer)p1;
        ((Number)p2).intValue();

        // The second argument is unboxed but not used; the flags come from the saved changed value
        // with its lowest bit set.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        var content = this.content;
        boolean enabled = this.enabled;
        Modifier.Companion modifier = this.modifier;
        // The trailing 0 is passed on every restart.
        BatchCompletionScreens.BatchCompletionScreen(kind, count, onClick, content, enabled, modifier, composer, $changed, 0);
        return Unit.INSTANCE;

    }
}
