/*
 * One (Composer, Integer) function class that serves two calls. Variant 0 redraws
 * CardComposables.iconItem with an icon, a label, a click handler, two colors, a modifier and the
 * enabled flag. Variant 1 redraws AlbumToolbar.toolbar with an int, two colors, the enabled flag,
 * a click handler and three more actions. The two constructors store different things in the same
 * fields, so each branch of invoke casts them to match its constructor. The change flags sit in
 * $intValue for variant 0 but in $flags for variant 1.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.screens2.AlbumToolbar;

public final class IconContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * In variant 1 this is toolbar's first int argument; in variant 0 it holds the change flags.
     */
    public final int $intValue;
    public final long $tint;
    public final long $background;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClick;
    // Variant 0 keeps icon, label and modifier here; variant 1 keeps three actions.
    public final Object $icon;
    public final Object $label;
    public final Object $modifier;
    /**
     * In variant 1 this holds the change flags; in variant 0 it holds the defaults value passed to
     * iconItem.
     */
    public final int $flags;

    public IconContentWrapper(int intValue, long tint, long background, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int changed) {
        this.variant = 1;
        this.$intValue = intValue;
        this.$tint = tint;
        this.$background = background;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$icon = firstAction;
        this.$label = secondAction;
        this.$modifier = thirdAction;
        this.$flags = changed;
    }

    public IconContentWrapper(ImageVector imageVector, String label, kotlin.jvm.functions.Function0 onClick, long tint, long background, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.variant = 0;
        this.$icon = imageVector;
        this.$label = label;
        this.$onClick = onClick;
        this.$tint = tint;
        this.$background = background;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$intValue = changed;
        this.$flags = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Variant 0 ORs the force bit into $intValue; the defaults word goes to
                    // iconItem unchanged, without updateChangedFlags.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$intValue | 1);
                    String label = (String) this.$label;
                    boolean enabled = this.$enabled;
                    int defaults = this.$flags;
                    CardComposables.iconItem((ImageVector) this.$icon, label, this.$onClick, this.$tint, this.$background, (Modifier) this.$modifier, enabled, composer, changedFlags, defaults);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Here $flags holds the change flags, so the force bit goes on it instead.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                    AlbumToolbar.toolbar(this.$intValue, this.$tint, this.$background, this.$enabled, this.$onClick, (kotlin.jvm.functions.Function0) this.$icon, (kotlin.jvm.functions.Function0) this.$label, (kotlin.jvm.functions.Function0) this.$modifier, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
