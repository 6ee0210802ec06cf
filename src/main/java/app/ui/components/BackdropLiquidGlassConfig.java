/*
 * Holds the tuning values of a glass-style surface as an immutable value object with value-based
 * equals, hashCode and toString. The static initializer builds the presets through a short
 * constructor. Its bit mask swaps chosen arguments for defaults, and it fills the five remaining
 * effect values and the surface color with fixed values. The full constructor stores every field
 * as given, and withCornerRadius copies a config through it with one field changed.
 */
package app.ui.components;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Dp;

/**
 * Configuration for liquid glass effect.
 * 液态玻璃效果配置
 */
public final class BackdropLiquidGlassConfig {
    /**
     * All mask bits up to 0x1000 are set (8191 is 0x1FFF), so every zero argument is replaced:
     * corner 16, blur 12, refraction height 12, refraction amount 24, surface alpha 0.4, border
     * alpha 0.3 and highlight alpha 0.2.
     */
    public static final BackdropLiquidGlassConfig DEFAULT = new BackdropLiquidGlassConfig(0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 8191);
    public static final BackdropLiquidGlassConfig LIGHT;
    public static final BackdropLiquidGlassConfig DARK;

    /** Corner radius of the glass shape */
    public final float cornerRadius;

    /** Base blur radius - creates the frosted glass effect */
    public final float blurRadius;

    /** Height of the refraction effect at edges */
    public final float refractionHeight;

    /** Amount of light bending/refraction */
    public final float refractionAmount;

    /** Chromatic aberration intensity - color separation at edges */
    public final float chromaticAberration;

    /** Depth/3D perspective effect intensity */
    public final float depthEffect;

    /** Surface contrast adjustment */
    public final float contrast;

    /** White point adjustment for highlights */
    public final float whitePoint;

    /** Chromatic dispersion amount */
    public final float chromaMultiplier;

    /** Surface tint alpha for brightness */
    public final float surfaceAlpha;

    /** Surface tint color */
    public final long surfaceColor;

    /** Border/edge highlight alpha */
    public final float borderAlpha;

    /** Top highlight alpha for 3D lighting effect */
    public final float highlightAlpha;

    static {
        // These locals are assigned inside argument lists and reused by later presets, so dp20 and
        // dp16 here feed the constructions below. Moving those statements would leave later uses
        // unassigned and the class would not compile.
        float dp20;
        float dp16;
        // These presets are built but not kept
        new BackdropLiquidGlassConfig(dp20 = 20, dp16 = 16,
                dp16, 32, 0.35F, 0.35F, 0.25F, 1520);
        float dp12 = 12;
        float dp24 = 24;
        // Mask 1520 (0x5F0) sets only bits 0x10 to 0x100 and 0x400, and the short constructor
        // checks none of them, so all arguments are kept. With 16, 12, 12, 24, 0.4, 0.3 and 0.2
        // this preset ends up equal to DEFAULT field for field.
        LIGHT = new BackdropLiquidGlassConfig(dp16, dp12,
                dp12, dp24, 0.4F, 0.3F, 0.2F, 1520);
        float dp100;
        new BackdropLiquidGlassConfig(dp100 = 100, dp16,
                dp12, 28, 0.45F, 0.35F, 0.22F, 1520);
        new BackdropLiquidGlassConfig(dp100, dp20, 10,
                dp24, 0.38F, 0.28F, 0.18F, 1520);
        // Keeps corner radius 0, blur 16, refraction height 8 and refraction amount 20, with lower
        // alphas than LIGHT. Mask 1520 replaces nothing here.
        DARK = new BackdropLiquidGlassConfig(0, dp16,
                8, dp20, 0.35F, 0.25F, 0.15F, 1520);
    }

    /**
     * Stores every field as given, with no range checks. The four Dp fields are raw floats
     * (a Dp is its float value).
     */
    public BackdropLiquidGlassConfig(float cornerRadius, float blurRadius, float refractionHeight,
            float refractionAmount, float chromaticAberration, float depthEffect, float contrast, float whitePoint,
            float chromaMultiplier, float surfaceAlpha, long surfaceColor, float borderAlpha, float highlightAlpha) {
        this.cornerRadius = cornerRadius;
        this.blurRadius = blurRadius;
        this.refractionHeight = refractionHeight;
        this.refractionAmount = refractionAmount;
        this.chromaticAberration = chromaticAberration;
        this.depthEffect = depthEffect;
        this.contrast = contrast;
        this.whitePoint = whitePoint;
        this.chromaMultiplier = chromaMultiplier;
        this.surfaceAlpha = surfaceAlpha;
        this.surfaceColor = surfaceColor;
        this.borderAlpha = borderAlpha;
        this.highlightAlpha = highlightAlpha;
    }

    /**
     * Bits set in {@code defaults} replace the matching arguments with their default values.
     */
    public BackdropLiquidGlassConfig(float cornerRadius, float blurRadius, float refractionHeight,
            float refractionAmount, float surfaceAlpha, float borderAlpha, float highlightAlpha, int defaults) {
        // Each checked bit maps to one argument: 1 corner, 2 blur, 4 refraction height, 8
        // refraction amount, 0x200 surface alpha, 0x800 border alpha and 0x1000 highlight alpha.
        // Other bits do nothing. Chromatic aberration 0.3, depth 0.1, contrast 0.05, white point
        // 0.02, chroma multiplier 1.1 and the surface color are fixed and cannot be set through
        // this constructor.
        this((defaults & 1) != 0 ? 16 : cornerRadius,
                (defaults & 2) != 0 ? 12 : blurRadius,
                (defaults & 4) != 0 ? 12 : refractionHeight,
                (defaults & 8) != 0 ? 24 : refractionAmount, 0.3F, 0.1F, 0.05F, 0.02F, 1.1F,
                (defaults & 0x200) != 0 ? 0.4F : surfaceAlpha, ColorKt.Color(0xFFFFFFFFL),
                (defaults & 0x800) != 0 ? 0.3F : borderAlpha, (defaults & 0x1000) != 0 ? 0.2F : highlightAlpha);
    }

    /**
     * Copy with updated corner radius
     */
    public static BackdropLiquidGlassConfig withCornerRadius(BackdropLiquidGlassConfig config, float cornerRadius) {
        // A null config throws NullPointerException on this first read. The result always goes
        // through the full constructor, so every other field, including the surface color, carries
        // over as is.
        float blurRadius = config.blurRadius;
        float refractionHeight = config.refractionHeight;
        float refractionAmount = config.refractionAmount;
        float chromaticAberration = config.chromaticAberration;
        float depthEffect = config.depthEffect;
        float contrast = config.contrast;
        float whitePoint = config.whitePoint;
        float chromaMultiplier = config.chromaMultiplier;
        float surfaceAlpha = config.surfaceAlpha;
        long surfaceColor = config.surfaceColor;
        float borderAlpha = config.borderAlpha;
        float highlightAlpha = config.highlightAlpha;
        return new BackdropLiquidGlassConfig(cornerRadius, blurRadius, refractionHeight, refractionAmount,
                chromaticAberration, depthEffect, contrast, whitePoint, chromaMultiplier, surfaceAlpha, surfaceColor,
                borderAlpha, highlightAlpha);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackdropLiquidGlassConfig)) {
            return false;
        }
        BackdropLiquidGlassConfig config = (BackdropLiquidGlassConfig) other;
        float otherCornerRadius = config.cornerRadius;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0. An
        // unspecified Dp therefore equals itself, and the comparison stays consistent with
        // hashCode.
        if (Float.compare(this.cornerRadius, otherCornerRadius) != 0) {
            return false;
        }
        if (Float.compare(blurRadius, config.blurRadius) != 0) {
            return false;
        }
        if (Float.compare(refractionHeight, config.refractionHeight) != 0) {
            return false;
        }
        if (Float.compare(refractionAmount, config.refractionAmount) != 0) {
            return false;
        }
        if (Float.compare(chromaticAberration, config.chromaticAberration) != 0) {
            return false;
        }
        if (Float.compare(depthEffect, config.depthEffect) != 0) {
            return false;
        }
        if (Float.compare(contrast, config.contrast) != 0) {
            return false;
        }
        if (Float.compare(whitePoint, config.whitePoint) != 0) {
            return false;
        }
        if (Float.compare(chromaMultiplier, config.chromaMultiplier) != 0) {
            return false;
        }
        if (Float.compare(surfaceAlpha, config.surfaceAlpha) != 0) {
            return false;
        }
        // surfaceColor is a packed long, so plain == compares it exactly.
        if (surfaceColor != config.surfaceColor) {
            return false;
        }
        if (Float.compare(borderAlpha, config.borderAlpha) != 0) {
            return false;
        }
        return Float.compare(highlightAlpha, config.highlightAlpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with the usual multiply-by-31 step.
        // Float.hashCode works on the float bits, matching Float.compare, so equal configs give
        // equal hashes. Int overflow simply wraps.
        int hash = (((((((((Float.hashCode(cornerRadius) * 31 + Float.hashCode(blurRadius)) * 31
                + Float.hashCode(refractionHeight)) * 31 + Float.hashCode(refractionAmount)) * 31
                + Float.hashCode(chromaticAberration)) * 31 + Float.hashCode(depthEffect)) * 31
                + Float.hashCode(contrast)) * 31 + Float.hashCode(whitePoint)) * 31
                + Float.hashCode(chromaMultiplier)) * 31 + Float.hashCode(surfaceAlpha)) * 31;
        int hashWithColor = ((hash + Long.hashCode(surfaceColor)) * 31 + Float.hashCode(borderAlpha)) * 31;
        return Float.hashCode(highlightAlpha) + hashWithColor;
    }

    @Override
    public final String toString() {
        // NaN in any of the four Dp fields prints as Dp.Unspecified. Other values get a .dp
        // suffix, so 16 prints as 16.0.dp, while the remaining floats print bare.
        String cornerRadiusText = Float.isNaN(cornerRadius) ? "Dp.Unspecified" : cornerRadius + ".dp";
        String blurRadiusText = Float.isNaN(blurRadius) ? "Dp.Unspecified" : blurRadius + ".dp";
        String refractionHeightText = Float.isNaN(refractionHeight) ? "Dp.Unspecified" : refractionHeight + ".dp";
        String refractionAmountText = Float.isNaN(refractionAmount) ? "Dp.Unspecified" : refractionAmount + ".dp";
        String surfaceColorText = ComposeBridge.colorToString(surfaceColor);
        return "BackdropLiquidGlassConfig(cornerRadius=" + cornerRadiusText + ", blurRadius=" + blurRadiusText
                + ", refractionHeight=" + refractionHeightText + ", refractionAmount=" + refractionAmountText
                + ", chromaticAberration=" + chromaticAberration + ", depthEffect=" + depthEffect + ", contrast="
                + contrast + ", whitePoint=" + whitePoint + ", chromaMultiplier=" + chromaMultiplier
                + ", surfaceAlpha=" + surfaceAlpha + ", surfaceColor=" + surfaceColorText + ", borderAlpha="
                + borderAlpha + ", highlightAlpha=" + highlightAlpha + ")";
    }
}
