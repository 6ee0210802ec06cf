/*
 * Replays one of two IconButtonsKt layouts for a pair of actions as a function of a Composer and
 * an Integer. kind picks the layout: 0 calls actionRow, and any other value calls actionColumn.
 * Both get the same two callbacks and the captured changed mask with bit 0 set.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DualActionContent implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final int changed;

    /**
     * kind is the last constructor parameter but is stored first, so callers must pass the two
     * actions, then changed, then kind.
     */
    public DualActionContent(
            final kotlin.jvm.functions.Function0 primaryAction,
            final kotlin.jvm.functions.Function0 secondaryAction,
            final int changed,
            final int kind
    ) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(
            final Object pressed,
            final Object obj1
    ) {
        final int i = kind;
        final Composer composer = (Composer) pressed;
        ((Integer) obj1).intValue();
        // For example, kind 1 or -3 both reach actionColumn, since only 0 selects actionRow.
        switch (i) {
            case 0 -> {
                IconButtonsKt.actionRow(
                        primaryAction,
                        secondaryAction,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                IconButtonsKt.actionColumn(
                        primaryAction,
                        secondaryAction,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
