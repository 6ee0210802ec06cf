/*
 * Captures the arguments of one ItemCard call: the selected state, title and subtitle strings, a
 * timestamp, click and long-click callbacks and a modifier. The recompose scope can then repeat
 * the call with the Composer it passes in.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Recompose lambda for the item card.
 */
public final class ItemCardLambda implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final String title;
    public final String subtitle;
    public final long timestamp;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final Modifier modifier;
    public final int changedBits;

    public ItemCardLambda(boolean selected, String title, String subtitle, long timestamp, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, Modifier modifier, int changedBits) {
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * p1 must be a Composer and p2 an Integer; the casts throw otherwise.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the stored bits is set before updateChangedFlags, so stored bits 6 become 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ItemCardKt.ItemCard(selected, title, subtitle, timestamp, onClick, onLongClick, modifier, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
