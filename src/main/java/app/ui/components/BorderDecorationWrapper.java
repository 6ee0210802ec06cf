/*
 * Holds every argument of one PhysicalLiquidGlass.FallbackGlassBox call, so the same call can be
 * replayed later with only a Composer supplied. invoke casts its first argument to Composer,
 * ignores the second, and passes the stored values back in constructor order together with the
 * changed and default masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.graphics.Shape;

public final class BorderDecorationWrapper implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    /**
     * Mask of the parameters that took their default values in the first call; it is forwarded
     * unchanged so the replay picks the same defaults.
     */
    public final int $$default;
    public final Modifier $tmp0_rcvr;
    public final Alignment $tmp11_safe_receiver;
    /**
     * Stored as ComposableLambda but cast to Function3 when it is passed on, so it has to be a
     * content lambda of three arguments.
     */
    public final ComposableLambda $tmp12_safe_receiver;
    public final Shape $tmp2_safe_receiver;
    public final float $tmp3_elvis_lhs;
    public final float $tmp4_safe_receiver;
    public final float $tmp5_safe_receiver;
    public final Brush $tmp6_elvis_lhs;
    public final ShaderBrush $tmp8_elvis_lhs;
    public final float chain;
    public final float mask;
    public final PhysicalLiquidGlassConfig config;
    public final float w;
    public final float x;

    /**
     * Field declaration order differs from argument order. invoke follows the argument order:
     * modifier, shape, config, w, mask, x, chain, the three floats, the two brushes, alignment,
     * content, then the two masks.
     */
    public BorderDecorationWrapper(Modifier modifier, Shape shape, PhysicalLiquidGlassConfig config, float w, float mask, float x, float chain, float tmp3, float tmp4, float tmp5, Brush brush, ShaderBrush shaderBrush, Alignment alignment, ComposableLambda composableLambda, int changed, int defaultFlags) {
        this.$tmp0_rcvr = modifier;
        this.$tmp2_safe_receiver = shape;
        this.config = config;
        this.w = w;
        this.mask = mask;
        this.x = x;
        this.chain = chain;
        this.$tmp3_elvis_lhs = tmp3;
        this.$tmp4_safe_receiver = tmp4;
        this.$tmp5_safe_receiver = tmp5;
        this.$tmp6_elvis_lhs = brush;
        this.$tmp8_elvis_lhs = shaderBrush;
        this.$tmp11_safe_receiver = alignment;
        this.$tmp12_safe_receiver = composableLambda;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    /**
     * obj is the Composer for the recomposition; obj2 is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only $$changed goes through updateChangedFlags and is ORed with 1 to set the force bit.
        // $$default is passed as is.
        PhysicalLiquidGlass.FallbackGlassBox(
                this.$tmp0_rcvr,
                this.$tmp2_safe_receiver,
                this.config,
                this.w,
                this.mask,
                this.x,
                this.chain,
                this.$tmp3_elvis_lhs,
                this.$tmp4_safe_receiver,
                this.$tmp5_safe_receiver,
                this.$tmp6_elvis_lhs,
                this.$tmp8_elvis_lhs,
                this.$tmp11_safe_receiver,
                (kotlin.jvm.functions.Function3) this.$tmp12_safe_receiver,
                ((Composer) obj),
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                this.$$default);
        // The replay has no result of its own, so Unit is returned to satisfy Function2.
        return kotlin.Unit.INSTANCE;
    }
}
