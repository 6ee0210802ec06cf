package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 draws Buttons.Button and mode 1 draws Texts.Text. label holds a Function0 or a String to
 * match, so it must come from the matching constructor.
 */
public final class ComposableDelegate implements Function2<Composer, Integer, Unit> {
    public final long height;
    public final Object label;
    public final int mode;
    public final boolean modifier;
    public final boolean start;
    public final int weight;

    public ComposableDelegate(boolean z, boolean z2, long j, Function0 action, int i) {
        this.mode = 0;
        this.start = z;
        this.modifier = z2;
        this.height = j;
        this.label = action;
        this.weight = i;
    }

    /**
     * The parameter order differs from the mode 0 constructor: the text comes first, and the two
     * booleans are separated by the long.
     */
    public ComposableDelegate(String str, boolean z, long j, boolean z2, int i) {
        this.mode = 1;
        this.label = str;
        this.start = z;
        this.height = j;
        this.modifier = z2;
        this.weight = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                Buttons.Button(this.start, this.modifier, this.height, (Function0) this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.weight | 1));
                break;
            default:
                Texts.Text((String) this.label, this.start, this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.weight | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
