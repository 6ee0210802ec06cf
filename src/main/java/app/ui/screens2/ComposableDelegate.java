/*
 * Holds arguments for one of two composables and replays them when invoked with a Composer. Mode 0
 * comes from the constructor taking a Function0 and calls Buttons.Button. Mode 1 comes from the
 * constructor taking a String and calls Texts.Text. label holds that Function0 or String, and each
 * constructor sets mode so that the cast in invoke matches.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2<Composer, Integer, Unit> {
    public final long height;
    public final Object label;
    public final int mode;
    public final boolean modifier;
    public final boolean start;
    public final int weight;

    public ComposableDelegate(boolean start, boolean modifier, long height, Function0 action, int weight) {
        this.mode = 0;
        this.start = start;
        this.modifier = modifier;
        this.height = height;
        this.label = action;
        this.weight = weight;
    }

    public ComposableDelegate(String label, boolean start, long height, boolean modifier, int weight) {
        this.mode = 1;
        this.label = label;
        this.start = start;
        this.height = height;
        this.modifier = modifier;
        this.weight = weight;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // Button receives label last among the stored values, while Text receives it
                // first; in both branches weight is the changed mask, with its low bit set.
                Buttons.Button(this.start, this.modifier, this.height, (Function0) this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.weight | 1));
                break;
            default:
                Texts.Text((String) this.label, this.start, this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.weight | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
