/*
 * Calls SettingCard.vectorIconItem again with the values captured at construction, given a
 * Composer. Two changed-flag words pass through updateChangedFlags, and only the first gets the
 * force bit. extra is handed on unchanged as the last argument.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class VectorIconContent implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public final long tint;
    public final String label;
    public final int labelSize;
    public final long width;
    public final long height;
    public final boolean enabled;
    public final long background;
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean selected;
    public final int index;
    public final kotlin.jvm.functions.Function1 onLongClick;
    /**
     * Compose packs each parameter's change state into a few bits of an Int, so one word covers up
     * to ten parameters. vectorIconItem takes twelve values before the Composer, so it needs two
     * words, changed and changed1.
     */
    public final int changed;
    public final int changed1;
    /**
     * Passed last to vectorIconItem without going through updateChangedFlags.
     */
    public final int extra;

    public VectorIconContent(ImageVector icon, long tint, String label, int labelSize, long width, long height, boolean enabled, long background, kotlin.jvm.functions.Function1 onClick, boolean selected, int index, kotlin.jvm.functions.Function1 onLongClick, int changed, int changed1, int extra) {
        this.icon = icon;
        this.tint = tint;
        this.label = label;
        this.labelSize = labelSize;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.background = background;
        this.onClick = onClick;
        this.selected = selected;
        this.index = index;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming Int is only type-checked. Only the first word gets | 1 because the force
        // bit sits in the lowest position of that word alone.
        SettingCard.vectorIconItem(this.icon, this.tint, this.label, this.labelSize, this.width, this.height, this.enabled, this.background, this.onClick, this.selected, this.index, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.extra);
        return kotlin.Unit.INSTANCE;
    }
}
