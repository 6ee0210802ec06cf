/*
 * Composable content lambda that renders ItemListComposableFunctions.ItemList for a captured list
 * and Modifier, passing on the Composer it is given.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * List, Modifier, Int.
 *
 */
public final class ItemListComposable implements Function2 {
    /**
     * The 0 branch and any other value make the same ItemList call, so variant does not change
     * what is drawn.
     */
    public final int variant;
    public final List items;
    public final Modifier modifier;
    public final int flags;

    public ItemListComposable(List items, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.items = items;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        switch (variant) {
            case 0: {
                // flags gets bit 0 set first, so 4 becomes 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // ItemList takes its arguments as (flags, composer, modifier, items), an order
                // that differs from this constructor's (items, modifier, flags, variant).
                ItemListComposableFunctions.ItemList(changedFlags, composer, this.modifier, this.items);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ItemListComposableFunctions.ItemList(changedFlags, composer, this.modifier, this.items);
                return Unit.INSTANCE;
            }
        }
    }

}
