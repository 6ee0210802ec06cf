/*
 * Stores the inputs of PhysicalLiquidGlass.PhysicalLiquidGlassBox so invoke can repeat that call
 * with the Composer it receives. The inputs are a modifier, a shape, the glass config, an
 * interactive flag, the content alignment and a content lambda. The content lambda is passed on as
 * a Function3, a composable that takes a scope argument as well as the Composer and flags. It is
 * not run here.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ShapedBoxContent implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final Shape $shape;
    public final PhysicalLiquidGlassConfig $liquidConfig;
    public final boolean $interactive;
    public final Alignment $contentAlignment;
    public final ComposableLambda $content;
    public final int $changed;
    public final int $default;

    public ShapedBoxContent(Modifier modifier, Shape shape, PhysicalLiquidGlassConfig physicalLiquidGlassConfig, boolean interactive, Alignment alignment, ComposableLambda composableLambda, int changed, int defaults) {
        this.$modifier = modifier;
        this.$shape = shape;
        this.$liquidConfig = physicalLiquidGlassConfig;
        this.$interactive = interactive;
        this.$contentAlignment = alignment;
        this.$content = composableLambda;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The force bit is ORed into the change flags; $default is passed unchanged, so parameters
        // left at their defaults stay defaulted on the repeated call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        PhysicalLiquidGlassConfig physicalLiquidGlassConfig = this.$liquidConfig;
        ComposableLambda composableLambda = this.$content;
        int defaults = this.$default;
        PhysicalLiquidGlass.PhysicalLiquidGlassBox(this.$modifier, this.$shape, physicalLiquidGlassConfig, this.$interactive, this.$contentAlignment, (kotlin.jvm.functions.Function3) composableLambda, composer, changedFlags, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
