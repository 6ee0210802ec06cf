/*
 * Defines the value type that carries every tuning parameter for one glass surface, together with
 * the shared STANDARD and PILL presets that the static initializer builds once. Presets pass
 * through the mask constructor, which swaps chosen arguments for built-in defaults and pins nine
 * fields to fixed values before handing all 45 to the plain constructor. copy derives a variant
 * from an existing config. The getters expose single fields under other names, and two of them
 * read the same field. equals, hashCode and toString all walk the fields in declaration order.
 */
package app.ui.components;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Dp;

/**
 * Immutable set of parameters for one glass surface, compared by value over all 45 fields. Fields
 * documented in dp hold the raw float that a Dp is, so a plain float stored in
 * them is read as dp. A new field has to be added to both constructors, copy, equals, hashCode and
 * toString together. Otherwise equal configs may hash apart or print incompletely.
 */
public final class PhysicalLiquidGlassConfig {

    /** Standard preset. */
    public static final PhysicalLiquidGlassConfig STANDARD;

    /** Pill preset. */
    public static final PhysicalLiquidGlassConfig PILL;

    /** Corner radius, in dp. */
    public final float cornerRadius;

    /** Blur radius, in dp. */
    public final float blurRadius;

    /** Refraction strength at the center of the surface. */
    public final float refractionCenter;

    /** Refraction strength at the edge of the surface. */
    public final float refractionEdgePeak;

    /** Width of the edge ring, in dp. */
    public final float edgeRingWidthDp;

    /** Falloff of the edge ring. */
    public final float ringFalloff;

    /** Dispersion at the edge. */
    public final float dispersionEdge;

    /** Fresnel falloff power. */
    public final float fresnelPower;

    /** Fresnel intensity. */
    public final float fresnelIntensity;

    /** Edge thickness. */
    public final float edgeThickness;

    /** Bulge height. */
    public final float bulgeHeight;

    /** Surface tint color. */
    public final long tintColor;

    /** Strength of the tint color. */
    public final float tintStrength;

    /** Fill alpha of the glass surface. */
    public final float surfaceAlpha;

    /** Intensity of the primary specular highlight. */
    public final float primarySpecularIntensity;

    /** Width of the primary specular highlight. */
    public final float primarySpecularWidth;

    /** Vertical position of the primary specular highlight. */
    public final float primarySpecularYPos;

    /** Intensity of the secondary specular highlight. */
    public final float secondarySpecularIntensity;

    /** Size of the secondary specular highlight. */
    public final float secondarySpecularSize;

    /** Vertical bias applied to specular positions. */
    public final float specularYBias;

    /** Intensity of the edge glow. */
    public final float edgeGlowIntensity;

    /** Width of the edge glow, in dp. */
    public final float edgeGlowWidth;

    /** Height of the top rim light, in dp. */
    public final float topRimLightHeight;

    /** Alpha of the top rim light. */
    public final float topRimLightAlpha;

    /** Height of the inner dark band at the top, in dp. */
    public final float topInnerDarkHeight;

    /** Alpha of the inner dark band at the top. */
    public final float topInnerDarkAlpha;

    /** Height of the bottom separator, in dp. */
    public final float bottomSeparatorHeight;

    /** Height of the inner highlight at the bottom, in dp. */
    public final float bottomInnerHighlightHeight;

    /** Alpha of the inner highlight at the bottom. */
    public final float bottomInnerHighlightAlpha;

    /** Whether the corners fade out. */
    public final boolean cornerFadeEnabled;

    /** Distance over which the corners fade, in dp. */
    public final float cornerFadeDistance;

    /** Alpha reduction applied to the corners. */
    public final float cornerFadeAmount;

    /** Shadow elevation, in dp. */
    public final float shadowElevation;

    /** Shadow alpha. */
    public final float shadowAlpha;

    /** Height of the inner shadow, in dp. */
    public final float innerShadowHeight;

    /** Alpha of the inner shadow. */
    public final float innerShadowAlpha;

    /** Whether the subtle motion animation runs. */
    public final boolean subtleMotionEnabled;

    /** Amplitude of the subtle motion. */
    public final float motionAmplitude;

    /** Speed of the subtle motion. */
    public final float motionSpeed;

    /** Whether the surface responds to scrolling. */
    public final boolean scrollResponseEnabled;

    /** Specular shift in response to scrolling. */
    public final float scrollSpecularDrift;

    /** Intensity shift in response to scrolling. */
    public final float scrollIntensityDrift;

    /** Alpha of the noise overlay. */
    public final float noiseAlpha;

    /** Whether noise dithering is enabled. */
    public final boolean noiseDitherEnabled;

    /** Alpha of the border. */
    public final float borderAlpha;

    static {
        // Every parameter takes its default value.
        new PhysicalLiquidGlassConfig(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0L, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, false, 0f, false, 0f, 0f, 0f, 0f, -1, 8191);

        // mask 224398848 is 0x0D600E00. Bits 9, 10 and 11 replace the 0.0f edgeThickness, 0.0f
        // bulgeHeight and 0L tintColor written here with 0.15, 0.1 and the colour built in the
        // mask constructor. Bits 21, 22, 24, 26 and 27 fall on fixed fields, so they change
        // nothing. mask2 100 is 0x64: bit 5 turns the 0.0f motionAmplitude into 0.003, and bits 2
        // and 6 again fall on fixed fields. The trailing comments name the parameter each argument
        // feeds before masking.
        STANDARD = new PhysicalLiquidGlassConfig(
                16,                         // cornerRadius
                20,                         // blurRadius
                0.015f,                     // refractionCenter
                0.036f,                     // refractionEdgePeak
                2,                          // edgeRingWidthDp
                3.0f,                       // ringFalloff
                0.0035f,                    // dispersionEdge
                2.5f,                       // fresnelPower
                0.48f,                      // fresnelIntensity
                0.0f,                       // edgeThickness
                0.0f,                       // bulgeHeight
                0L,                         // tintColor
                0.1f,                       // tintStrength
                0.16f,                      // surfaceAlpha
                0.1f,                       // primarySpecularIntensity
                0.78f,                      // primarySpecularWidth
                0.1f,                       // primarySpecularYPos
                0.65f,                      // secondarySpecularIntensity
                0.1f,                       // secondarySpecularSize
                -0.25f,                     // specularYBias
                0.45f,                      // edgeGlowIntensity
                0.4f,                       // topRimLightAlpha
                0.08f,                      // topInnerDarkAlpha
                0.13f,                      // bottomInnerHighlightAlpha
                14,                         // cornerFadeDistance
                0.2f,                       // cornerFadeAmount
                1,                          // shadowElevation
                0.05f,                      // shadowAlpha
                0.04f,                      // innerShadowAlpha
                false,                      // subtleMotionEnabled
                0.0f,                       // motionAmplitude
                true,                       // scrollResponseEnabled
                0.02f,                      // scrollSpecularDrift
                0.015f,                     // scrollIntensityDrift
                0.01f,                      // noiseAlpha
                0.24f,                      // borderAlpha
                224398848,                  // mask
                100                         // mask2
        );

        // Further presets; built but not stored.
        new PhysicalLiquidGlassConfig(24, 24, 0.02f, 0.05f,
                3, 2.5f, 0.0055f, 2.2f, 0.6f, 0.0f, 0.0f, 0L, 0.13f, 0.21f, 0.16f, 0.86f, 0.11f,
                0.8f, 0.12f, -0.2f, 0.56f, 0.48f, 0.11f, 0.17f, 18, 0.16f, 2,
                0.08f, 0.06f, true, 0.0035f, true, 0.03f, 0.02f, 0.012f, 0.3f, 224398848, 4);
        new PhysicalLiquidGlassConfig(16, 20, 0.016f, 0.04f,
                2.5f, 2.8f, 0.004f, 2.4f, 0.5f, 0.0f, 0.0f, 0L, 0.11f, 0.18f, 0.11f, 0.8f, 0.0f,
                0.7f, 0.1f, 0.0f, 0.0f, 0.42f, 0.09f, 0.14f, 14, 0.18f, 1,
                0.06f, 0.0f, false, 0.0f, true, 0.0f, 0.0f, 0.01f, 0.26f, 226037248, 876);

        // mask 225512960 is 0x0D710E00, the STANDARD mask plus bits 16 and 20. So besides
        // edgeThickness 0.15, bulgeHeight 0.1 and the built-in tint colour, primarySpecularYPos
        // becomes 0.12 and edgeGlowIntensity becomes 0.52 in place of the 0.0f written here. mask2
        // 844 is 0x34C: bit 3 sets innerShadowAlpha to 0.05, bits 8 and 9 set scrollSpecularDrift
        // to 0.03 and scrollIntensityDrift to 0.02, and bits 2 and 6 fall on fixed fields.
        PILL = new PhysicalLiquidGlassConfig(
                100,                        // cornerRadius
                16,                         // blurRadius
                0.02f,                      // refractionCenter
                0.054f,                     // refractionEdgePeak
                2.5f,                       // edgeRingWidthDp
                2.2f,                       // ringFalloff
                0.0055f,                    // dispersionEdge
                2.1f,                       // fresnelPower
                0.62f,                      // fresnelIntensity
                0.0f,                       // edgeThickness
                0.0f,                       // bulgeHeight
                0L,                         // tintColor
                0.12f,                      // tintStrength
                0.2f,                       // surfaceAlpha
                0.17f,                      // primarySpecularIntensity
                0.88f,                      // primarySpecularWidth
                0.0f,                       // primarySpecularYPos
                0.85f,                      // secondarySpecularIntensity
                0.11f,                      // secondarySpecularSize
                -0.18f,                     // specularYBias
                0.0f,                       // edgeGlowIntensity
                0.5f,                       // topRimLightAlpha
                0.11f,                      // topInnerDarkAlpha
                0.17f,                      // bottomInnerHighlightAlpha
                20,                         // cornerFadeDistance
                0.15f,                      // cornerFadeAmount
                1.5f,                       // shadowElevation
                0.08f,                      // shadowAlpha
                0.0f,                       // innerShadowAlpha
                true,                       // subtleMotionEnabled
                0.003f,                     // motionAmplitude
                false,                      // scrollResponseEnabled
                0.0f,                       // scrollSpecularDrift
                0.0f,                       // scrollIntensityDrift
                0.01f,                      // noiseAlpha
                0.32f,                      // borderAlpha
                225512960,                  // mask
                844                         // mask2
        );

        new PhysicalLiquidGlassConfig(100, 18, 0.018f, 0.046f,
                2, 2.6f, 0.0045f, 2.3f, 0.54f, 0.0f, 0.0f, 0L, 0.11f, 0.19f, 0.13f, 0.84f, 0.0f,
                0.75f, 0.11f, 0.0f, 0.0f, 0.44f, 0.1f, 0.15f, 18, 0.15f, 1,
                0.06f, 0.0f, true, 0.0025f, false, 0.0f, 0.0f, 0.01f, 0.28f, 226037248, 844);
    }

    /**
     * Stores each argument into the field of the same name without any check, so NaN, negative or
     * out-of-range values are kept as given. The parameters follow field declaration order, which
     * is also the order the mask bits count in and the order equals, hashCode and toString use.
     */
    public PhysicalLiquidGlassConfig(float cornerRadius, float blurRadius, float refractionCenter,
            float refractionEdgePeak, float edgeRingWidthDp, float ringFalloff, float dispersionEdge,
            float fresnelPower, float fresnelIntensity, float edgeThickness, float bulgeHeight,
            long tintColor, float tintStrength, float surfaceAlpha, float primarySpecularIntensity,
            float primarySpecularWidth, float primarySpecularYPos, float secondarySpecularIntensity,
            float secondarySpecularSize, float specularYBias, float edgeGlowIntensity, float edgeGlowWidth,
            float topRimLightHeight, float topRimLightAlpha, float topInnerDarkHeight, float topInnerDarkAlpha,
            float bottomSeparatorHeight, float bottomInnerHighlightHeight, float bottomInnerHighlightAlpha,
            boolean cornerFadeEnabled, float cornerFadeDistance, float cornerFadeAmount,
            float shadowElevation, float shadowAlpha, float innerShadowHeight, float innerShadowAlpha,
            boolean subtleMotionEnabled, float motionAmplitude, float motionSpeed,
            boolean scrollResponseEnabled, float scrollSpecularDrift, float scrollIntensityDrift,
            float noiseAlpha, boolean noiseDitherEnabled, float borderAlpha) {
        // Every assignment is a plain copy. Dp-valued fields receive the raw float, so 16 passed
        // here later prints as 16.0.dp in toString.
        this.cornerRadius = cornerRadius;
        this.blurRadius = blurRadius;
        this.refractionCenter = refractionCenter;
        this.refractionEdgePeak = refractionEdgePeak;
        this.edgeRingWidthDp = edgeRingWidthDp;
        this.ringFalloff = ringFalloff;
        this.dispersionEdge = dispersionEdge;
        this.fresnelPower = fresnelPower;
        this.fresnelIntensity = fresnelIntensity;
        this.edgeThickness = edgeThickness;
        this.bulgeHeight = bulgeHeight;
        // tintColor is the only long field: a packed Color value, stored as is and hashed with
        // Long.hashCode.
        this.tintColor = tintColor;
        this.tintStrength = tintStrength;
        this.surfaceAlpha = surfaceAlpha;
        this.primarySpecularIntensity = primarySpecularIntensity;
        this.primarySpecularWidth = primarySpecularWidth;
        this.primarySpecularYPos = primarySpecularYPos;
        this.secondarySpecularIntensity = secondarySpecularIntensity;
        this.secondarySpecularSize = secondarySpecularSize;
        this.specularYBias = specularYBias;
        this.edgeGlowIntensity = edgeGlowIntensity;
        this.edgeGlowWidth = edgeGlowWidth;
        this.topRimLightHeight = topRimLightHeight;
        this.topRimLightAlpha = topRimLightAlpha;
        this.topInnerDarkHeight = topInnerDarkHeight;
        this.topInnerDarkAlpha = topInnerDarkAlpha;
        this.bottomSeparatorHeight = bottomSeparatorHeight;
        this.bottomInnerHighlightHeight = bottomInnerHighlightHeight;
        this.bottomInnerHighlightAlpha = bottomInnerHighlightAlpha;
        // The four booleans (cornerFadeEnabled, subtleMotionEnabled, scrollResponseEnabled,
        // noiseDitherEnabled) sit among the floats at their declaration positions rather than
        // grouped, and each comparison and hash step follows that position.
        this.cornerFadeEnabled = cornerFadeEnabled;
        this.cornerFadeDistance = cornerFadeDistance;
        this.cornerFadeAmount = cornerFadeAmount;
        this.shadowElevation = shadowElevation;
        this.shadowAlpha = shadowAlpha;
        this.innerShadowHeight = innerShadowHeight;
        this.innerShadowAlpha = innerShadowAlpha;
        this.subtleMotionEnabled = subtleMotionEnabled;
        this.motionAmplitude = motionAmplitude;
        this.motionSpeed = motionSpeed;
        this.scrollResponseEnabled = scrollResponseEnabled;
        this.scrollSpecularDrift = scrollSpecularDrift;
        this.scrollIntensityDrift = scrollIntensityDrift;
        this.noiseAlpha = noiseAlpha;
        this.noiseDitherEnabled = noiseDitherEnabled;
        // All fields are final, so the instance never changes after this line. A variant needs
        // copy or a new constructor call.
        this.borderAlpha = borderAlpha;
    }

    /**
     * Each set bit of mask and mask2 replaces the matching parameter with its default value;
     * the parameters without one of their own always take fixed values.
     */
    public PhysicalLiquidGlassConfig(float cornerRadius, float blurRadius, float refractionCenter,
            float refractionEdgePeak, float edgeRingWidthDp, float ringFalloff, float dispersionEdge,
            float fresnelPower, float fresnelIntensity, float edgeThickness, float bulgeHeight, long tintColor,
            float tintStrength, float surfaceAlpha, float primarySpecularIntensity, float primarySpecularWidth,
            float primarySpecularYPos, float secondarySpecularIntensity, float secondarySpecularSize,
            float specularYBias, float edgeGlowIntensity, float topRimLightAlpha, float topInnerDarkAlpha,
            float bottomInnerHighlightAlpha, float cornerFadeDistance, float cornerFadeAmount,
            float shadowElevation, float shadowAlpha, float innerShadowAlpha, boolean subtleMotionEnabled,
            float motionAmplitude, boolean scrollResponseEnabled, float scrollSpecularDrift,
            float scrollIntensityDrift, float noiseAlpha, float borderAlpha, int mask, int mask2) {
        // Bits count the 45 fields in declaration order. Field n uses bit n of mask below 32 and
        // bit n minus 32 of mask2 after that, so cornerFadeAmount is bit 31 and shadowElevation is
        // bit 0 of mask2. Nine fields take the fixed values passed here and ignore their bits:
        // edgeGlowWidth 2, topRimLightHeight 1, topInnerDarkHeight 1, bottomSeparatorHeight 0.5,
        // bottomInnerHighlightHeight 1, cornerFadeEnabled true, innerShadowHeight 1.5, motionSpeed
        // 0.2, noiseDitherEnabled true. 0x80000000 is the int sign bit, so any negative mask
        // resets cornerFadeAmount.
        this((mask & 1) != 0 ? 20 : cornerRadius,
                (mask & 2) != 0 ? 20 : blurRadius,
                (mask & 4) != 0 ? 0.018F : refractionCenter, (mask & 8) != 0 ? 0.044F : refractionEdgePeak,
                (mask & 0x10) != 0 ? 2.5f : edgeRingWidthDp,
                (mask & 0x20) != 0 ? 2.8F : ringFalloff,
                (mask & 0x40) != 0 ? 0.005F : dispersionEdge, (mask & 0x80) != 0 ? 2.3F : fresnelPower,
                (mask & 0x100) != 0 ? 0.55F : fresnelIntensity,
                (mask & 0x200) != 0 ? 0.15F : edgeThickness, (mask & 0x400) != 0 ? 0.1F : bulgeHeight,
                (mask & 0x800) != 0 ? ColorKt.Color(4293980402L) : tintColor,
                (mask & 0x1000) != 0 ? 0.12F : tintStrength,
                (mask & 0x2000) != 0 ? 0.2F : surfaceAlpha, (mask & 0x4000) != 0 ? 0.14F : primarySpecularIntensity,
                (0x8000 & mask) != 0 ? 0.85F : primarySpecularWidth,
                (0x10000 & mask) != 0 ? 0.12F : primarySpecularYPos,
                (0x20000 & mask) != 0 ? 0.75F : secondarySpecularIntensity,
                (0x40000 & mask) != 0 ? 0.12F : secondarySpecularSize,
                (0x80000 & mask) != 0 ? -0.22F : specularYBias,
                (0x100000 & mask) != 0 ? 0.52F : edgeGlowIntensity, 2,
                1, (0x800000 & mask) != 0 ? 0.45F : topRimLightAlpha, 1,
                (0x2000000 & mask) != 0 ? 0.1F : topInnerDarkAlpha, 0.5f,
                1, (0x10000000 & mask) != 0 ? 0.16F : bottomInnerHighlightAlpha, true,
                (0x40000000 & mask) != 0 ? 16 : cornerFadeDistance,
                (mask & 0x80000000) != 0 ? 0.18F : cornerFadeAmount,
                (mask2 & 1) != 0 ? 1.5f : shadowElevation,
                (mask2 & 2) != 0 ? 0.08F : shadowAlpha, 1.5f,
                (mask2 & 8) != 0 ? 0.05F : innerShadowAlpha,
                (mask2 & 0x10) != 0 ? true : subtleMotionEnabled, (mask2 & 0x20) != 0 ? 0.003F : motionAmplitude,
                0.2F, (mask2 & 0x80) != 0 ? true : scrollResponseEnabled,
                (mask2 & 0x100) != 0 ? 0.03F : scrollSpecularDrift,
                (mask2 & 0x200) != 0 ? 0.02F : scrollIntensityDrift, (mask2 & 0x400) != 0 ? 0.012F : noiseAlpha,
                true, (mask2 & 0x1000) != 0 ? 0.3F : borderAlpha);
    }

    /**
     * Copies config with the given corner radius, tint strength and surface alpha. The mask bits keep the
     * top rim light alpha, top inner dark alpha and bottom inner highlight alpha of config; without them
     * these become 0.35, 0 and 0.
     */
    public static PhysicalLiquidGlassConfig copy(PhysicalLiquidGlassConfig config, float cornerRadius,
            float tintStrength, float surfaceAlpha, int mask) {
        // These three bits are the ones the mask constructor uses for the same fields, but the
        // sense is reversed. Here a set bit keeps config's value; there a set bit replaces the
        // argument with a default.
        float topRimLightAlpha = (mask & 0x800000) != 0 ? config.topRimLightAlpha : 0.35f;
        // Example: copy(PILL, 24f, 0.1f, 0.2f, 0) gives topRimLightAlpha 0.35, topInnerDarkAlpha 0
        // and bottomInnerHighlightAlpha 0 instead of PILL's 0.5, 0.11 and 0.17. Passing 0x12800000
        // keeps all three.
        float topInnerDarkAlpha = (mask & 0x2000000) != 0 ? config.topInnerDarkAlpha : 0.0f;
        float bottomInnerHighlightAlpha = (mask & 0x10000000) != 0 ? config.bottomInnerHighlightAlpha : 0.0f;
        // Every other field, including those the mask constructor fixes, is read straight from
        // config. So only cornerRadius, tintStrength, surfaceAlpha and the three alphas above can
        // differ from the source, and mask bits outside the three tested ones have no effect. A
        // null config throws NullPointerException here at the latest.
        return new PhysicalLiquidGlassConfig(cornerRadius, config.blurRadius, config.refractionCenter,
                config.refractionEdgePeak, config.edgeRingWidthDp, config.ringFalloff, config.dispersionEdge,
                config.fresnelPower, config.fresnelIntensity, config.edgeThickness, config.bulgeHeight,
                config.tintColor, tintStrength, surfaceAlpha, config.primarySpecularIntensity,
                config.primarySpecularWidth, config.primarySpecularYPos, config.secondarySpecularIntensity,
                config.secondarySpecularSize, config.specularYBias, config.edgeGlowIntensity, config.edgeGlowWidth,
                config.topRimLightHeight, topRimLightAlpha, config.topInnerDarkHeight, topInnerDarkAlpha,
                config.bottomSeparatorHeight, config.bottomInnerHighlightHeight, bottomInnerHighlightAlpha,
                config.cornerFadeEnabled, config.cornerFadeDistance, config.cornerFadeAmount,
                config.shadowElevation, config.shadowAlpha, config.innerShadowHeight, config.innerShadowAlpha,
                config.subtleMotionEnabled, config.motionAmplitude, config.motionSpeed,
                config.scrollResponseEnabled, config.scrollSpecularDrift, config.scrollIntensityDrift,
                config.noiseAlpha, config.noiseDitherEnabled, config.borderAlpha);
    }

    /** Depth of the refraction at the rim, in dp: the edge ring's width. */
    public final float getRefractionDepth() {
        // 2 for STANDARD and 2.5 for PILL; copy keeps the source's value.
        return edgeRingWidthDp;
    }

    /** How far the bottom highlight line stays from the ends, in dp: the corner fade distance. */
    public final float getHighlightInset() {
        // 14 for STANDARD and 20 for PILL. Neither mask sets bit 30, which would have replaced the
        // value with 16.
        return cornerFadeDistance;
    }

    /** Width of the rim and highlight strokes, in dp: the bottom separator's height. */
    public final float getRimStrokeWidth() {
        // bottomSeparatorHeight is never a parameter of the mask constructor, so every config
        // built through it, STANDARD and PILL included, returns 0.5 here. Only the full
        // constructor, or copy from such a config, yields another value.
        return bottomSeparatorHeight;
    }

    /** Alpha of the bottom highlight line: the bottom inner highlight's alpha. */
    public final float getHighlightStrength() {
        // Shares its field with getBottomGlowAlpha, so the two always return the same number: 0.13
        // for STANDARD and 0.17 for PILL.
        return bottomInnerHighlightAlpha;
    }

    /** Strength of the refraction ring along the edge: the refraction at the edge. */
    public final float getEdgeRefraction() {
        // 0.036 for STANDARD and 0.054 for PILL, since neither mask sets bit 3.
        return refractionEdgePeak;
    }

    /** Alpha of the glow band over the bottom edge: the bottom inner highlight's alpha. */
    public final float getBottomGlowAlpha() {
        // copy drops this value to 0 unless its mask has bit 0x10000000.
        return bottomInnerHighlightAlpha;
    }

    /** Alpha at the ends of the top colour band: the top inner dark band's alpha. */
    public final float getSecondaryGlowAlpha() {
        // 0.08 for STANDARD and 0.11 for PILL. copy sets it to 0 unless its mask has bit
        // 0x2000000.
        return topInnerDarkAlpha;
    }

    /** Alpha of the top separator: the top rim light's alpha. */
    public final float getTopSeparatorAlpha() {
        // 0.4 for STANDARD and 0.5 for PILL. copy replaces it with 0.35 unless its mask has bit
        // 0x800000.
        return topRimLightAlpha;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference. Two
     * configs differing only in borderAlpha therefore pass 44 checks before failing.
     */
    @Override
    public final boolean equals(Object other) {
        // The same instance is equal without reading any field.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can make the comparison
        // one-sided.
        if (!(other instanceof PhysicalLiquidGlassConfig)) {
            return false;
        }
        // Float.compare differs from == in two ways. NaN equals NaN, so two configs holding
        // Dp.Unspecified compare equal. 0.0 and -0.0 differ. Float.hashCode is built on the same
        // bit patterns, which keeps hashCode consistent with these results.
        PhysicalLiquidGlassConfig config = (PhysicalLiquidGlassConfig) other;
        // Dp fields and plain floats both go through Float.compare (as Dp equality does), each
        // working on the raw float the field holds.
        if (Float.compare(this.cornerRadius, config.cornerRadius) != 0) {
            return false;
        }
        if (Float.compare(this.blurRadius, config.blurRadius) != 0) {
            return false;
        }
        if (Float.compare(this.refractionCenter, config.refractionCenter) != 0) {
            return false;
        }
        if (Float.compare(this.refractionEdgePeak, config.refractionEdgePeak) != 0) {
            return false;
        }
        if (Float.compare(this.edgeRingWidthDp, config.edgeRingWidthDp) != 0) {
            return false;
        }
        if (Float.compare(this.ringFalloff, config.ringFalloff) != 0) {
            return false;
        }
        if (Float.compare(this.dispersionEdge, config.dispersionEdge) != 0) {
            return false;
        }
        if (Float.compare(this.fresnelPower, config.fresnelPower) != 0) {
            return false;
        }
        if (Float.compare(this.fresnelIntensity, config.fresnelIntensity) != 0) {
            return false;
        }
        if (Float.compare(this.edgeThickness, config.edgeThickness) != 0) {
            return false;
        }
        if (Float.compare(this.bulgeHeight, config.bulgeHeight) != 0) {
            return false;
        }
        // tintColor is compared as its packed long value (as Color equality does), not as a
        // float.
        if (this.tintColor != config.tintColor) {
            return false;
        }
        if (Float.compare(this.tintStrength, config.tintStrength) != 0) {
            return false;
        }
        if (Float.compare(this.surfaceAlpha, config.surfaceAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.primarySpecularIntensity, config.primarySpecularIntensity) != 0) {
            return false;
        }
        if (Float.compare(this.primarySpecularWidth, config.primarySpecularWidth) != 0) {
            return false;
        }
        if (Float.compare(this.primarySpecularYPos, config.primarySpecularYPos) != 0) {
            return false;
        }
        if (Float.compare(this.secondarySpecularIntensity, config.secondarySpecularIntensity) != 0) {
            return false;
        }
        if (Float.compare(this.secondarySpecularSize, config.secondarySpecularSize) != 0) {
            return false;
        }
        if (Float.compare(this.specularYBias, config.specularYBias) != 0) {
            return false;
        }
        if (Float.compare(this.edgeGlowIntensity, config.edgeGlowIntensity) != 0) {
            return false;
        }
        if (Float.compare(this.edgeGlowWidth, config.edgeGlowWidth) != 0) {
            return false;
        }
        if (Float.compare(this.topRimLightHeight, config.topRimLightHeight) != 0) {
            return false;
        }
        if (Float.compare(this.topRimLightAlpha, config.topRimLightAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.topInnerDarkHeight, config.topInnerDarkHeight) != 0) {
            return false;
        }
        if (Float.compare(this.topInnerDarkAlpha, config.topInnerDarkAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.bottomSeparatorHeight, config.bottomSeparatorHeight) != 0) {
            return false;
        }
        if (Float.compare(this.bottomInnerHighlightHeight, config.bottomInnerHighlightHeight) != 0) {
            return false;
        }
        if (Float.compare(this.bottomInnerHighlightAlpha, config.bottomInnerHighlightAlpha) != 0) {
            return false;
        }
        // Booleans compare with != directly.
        if (this.cornerFadeEnabled != config.cornerFadeEnabled) {
            return false;
        }
        if (Float.compare(this.cornerFadeDistance, config.cornerFadeDistance) != 0) {
            return false;
        }
        if (Float.compare(this.cornerFadeAmount, config.cornerFadeAmount) != 0) {
            return false;
        }
        if (Float.compare(this.shadowElevation, config.shadowElevation) != 0) {
            return false;
        }
        if (Float.compare(this.shadowAlpha, config.shadowAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.innerShadowHeight, config.innerShadowHeight) != 0) {
            return false;
        }
        if (Float.compare(this.innerShadowAlpha, config.innerShadowAlpha) != 0) {
            return false;
        }
        if (this.subtleMotionEnabled != config.subtleMotionEnabled) {
            return false;
        }
        if (Float.compare(this.motionAmplitude, config.motionAmplitude) != 0) {
            return false;
        }
        if (Float.compare(this.motionSpeed, config.motionSpeed) != 0) {
            return false;
        }
        if (this.scrollResponseEnabled != config.scrollResponseEnabled) {
            return false;
        }
        if (Float.compare(this.scrollSpecularDrift, config.scrollSpecularDrift) != 0) {
            return false;
        }
        if (Float.compare(this.scrollIntensityDrift, config.scrollIntensityDrift) != 0) {
            return false;
        }
        if (Float.compare(this.noiseAlpha, config.noiseAlpha) != 0) {
            return false;
        }
        if (this.noiseDitherEnabled != config.noiseDitherEnabled) {
            return false;
        }
        // The last field's result is returned directly, so true here means all 45 fields matched.
        return Float.compare(this.borderAlpha, config.borderAlpha) == 0;
    }

    /**
     * Folds the 45 field hashes with the multiply-by-31 scheme in declaration order. It covers
     * exactly the fields equals checks, with matching notions of equality, so equal configs always
     * hash alike.
     */
    @Override
    public final int hashCode() {
        // The running value is multiplied by 31 after each of the first 44 fields, so cornerRadius
        // ends up weighted by 31 to the 44th power. int overflow simply wraps and only alters the
        // hash value.
        int result = Float.hashCode(this.cornerRadius) * 31;
        result = (result + Float.hashCode(this.blurRadius)) * 31;
        result = (result + Float.hashCode(this.refractionCenter)) * 31;
        result = (result + Float.hashCode(this.refractionEdgePeak)) * 31;
        result = (result + Float.hashCode(this.edgeRingWidthDp)) * 31;
        result = (result + Float.hashCode(this.ringFalloff)) * 31;
        result = (result + Float.hashCode(this.dispersionEdge)) * 31;
        result = (result + Float.hashCode(this.fresnelPower)) * 31;
        result = (result + Float.hashCode(this.fresnelIntensity)) * 31;
        result = (result + Float.hashCode(this.edgeThickness)) * 31;
        result = (result + Float.hashCode(this.bulgeHeight)) * 31;
        // Long.hashCode folds the packed colour's two 32-bit halves together by XOR.
        result = (result + Long.hashCode(this.tintColor)) * 31;
        result = (result + Float.hashCode(this.tintStrength)) * 31;
        result = (result + Float.hashCode(this.surfaceAlpha)) * 31;
        result = (result + Float.hashCode(this.primarySpecularIntensity)) * 31;
        result = (result + Float.hashCode(this.primarySpecularWidth)) * 31;
        result = (result + Float.hashCode(this.primarySpecularYPos)) * 31;
        result = (result + Float.hashCode(this.secondarySpecularIntensity)) * 31;
        result = (result + Float.hashCode(this.secondarySpecularSize)) * 31;
        result = (result + Float.hashCode(this.specularYBias)) * 31;
        result = (result + Float.hashCode(this.edgeGlowIntensity)) * 31;
        result = (result + Float.hashCode(this.edgeGlowWidth)) * 31;
        result = (result + Float.hashCode(this.topRimLightHeight)) * 31;
        result = (result + Float.hashCode(this.topRimLightAlpha)) * 31;
        result = (result + Float.hashCode(this.topInnerDarkHeight)) * 31;
        result = (result + Float.hashCode(this.topInnerDarkAlpha)) * 31;
        result = (result + Float.hashCode(this.bottomSeparatorHeight)) * 31;
        result = (result + Float.hashCode(this.bottomInnerHighlightHeight)) * 31;
        result = (result + Float.hashCode(this.bottomInnerHighlightAlpha)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (result + Boolean.hashCode(this.cornerFadeEnabled)) * 31;
        result = (result + Float.hashCode(this.cornerFadeDistance)) * 31;
        result = (result + Float.hashCode(this.cornerFadeAmount)) * 31;
        result = (result + Float.hashCode(this.shadowElevation)) * 31;
        result = (result + Float.hashCode(this.shadowAlpha)) * 31;
        result = (result + Float.hashCode(this.innerShadowHeight)) * 31;
        result = (result + Float.hashCode(this.innerShadowAlpha)) * 31;
        result = (result + Boolean.hashCode(this.subtleMotionEnabled)) * 31;
        result = (result + Float.hashCode(this.motionAmplitude)) * 31;
        result = (result + Float.hashCode(this.motionSpeed)) * 31;
        result = (result + Boolean.hashCode(this.scrollResponseEnabled)) * 31;
        result = (result + Float.hashCode(this.scrollSpecularDrift)) * 31;
        result = (result + Float.hashCode(this.scrollIntensityDrift)) * 31;
        result = (result + Float.hashCode(this.noiseAlpha)) * 31;
        result = (result + Boolean.hashCode(this.noiseDitherEnabled)) * 31;
        // borderAlpha is added last without a further multiply, so it shifts the result by its own
        // Float.hashCode alone.
        return Float.hashCode(this.borderAlpha) + result;
    }

    /**
     * Builds the text with one StringBuilder, appending each field in declaration order. No
     * rounding is applied, so every float prints in Float's shortest exact decimal form.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The output looks like "PhysicalLiquidGlassConfig(cornerRadius=16.0.dp,
        // blurRadius=20.0.dp, refractionCenter=0.015, ...)". Dp fields pass through
        // Dp's toString form and carry the ".dp" suffix, while plain floats do not.
        sb.append("PhysicalLiquidGlassConfig(cornerRadius=");
        // A NaN Dp field prints Dp.Unspecified instead of NaN.dp, since NaN is the float an
        // unspecified Dp holds. The same test repeats for each of the 11 dp fields.
        String s1 = Float.isNaN(this.cornerRadius) ? "Dp.Unspecified" : this.cornerRadius + ".dp";
        sb.append(s1);
        sb.append(", blurRadius=");
        String s2 = Float.isNaN(this.blurRadius) ? "Dp.Unspecified" : this.blurRadius + ".dp";
        sb.append(s2);
        sb.append(", refractionCenter=");
        // Plain floats go through StringBuilder.append(float), which writes the same text as
        // Float.toString, with no unit. For example, 0.015f prints as 0.015 and NaN prints as NaN.
        float refractionCenter = this.refractionCenter;
        sb.append(refractionCenter);
        sb.append(", refractionEdgePeak=");
        float refractionEdgePeak = this.refractionEdgePeak;
        sb.append(refractionEdgePeak);
        sb.append(", edgeRingWidthDp=");
        String s3 = Float.isNaN(this.edgeRingWidthDp) ? "Dp.Unspecified" : this.edgeRingWidthDp + ".dp";
        sb.append(s3);
        sb.append(", ringFalloff=");
        float ringFalloff = this.ringFalloff;
        sb.append(ringFalloff);
        sb.append(", dispersionEdge=");
        float dispersionEdge = this.dispersionEdge;
        sb.append(dispersionEdge);
        sb.append(", fresnelPower=");
        float fresnelPower = this.fresnelPower;
        sb.append(fresnelPower);
        sb.append(", fresnelIntensity=");
        float fresnelIntensity = this.fresnelIntensity;
        sb.append(fresnelIntensity);
        sb.append(", edgeThickness=");
        float edgeThickness = this.edgeThickness;
        sb.append(edgeThickness);
        sb.append(", bulgeHeight=");
        float bulgeHeight = this.bulgeHeight;
        sb.append(bulgeHeight);
        sb.append(", tintColor=");
        long c = this.tintColor;
        // The packed long is printed by ComposeBridge.colorToString, not as a raw number.
        String s4 = ComposeBridge.colorToString(c);
        sb.append(s4);
        sb.append(", tintStrength=");
        float tintStrength = this.tintStrength;
        sb.append(tintStrength);
        sb.append(", surfaceAlpha=");
        float surfaceAlpha = this.surfaceAlpha;
        sb.append(surfaceAlpha);
        sb.append(", primarySpecularIntensity=");
        float primarySpecularIntensity = this.primarySpecularIntensity;
        sb.append(primarySpecularIntensity);
        sb.append(", primarySpecularWidth=");
        float primarySpecularWidth = this.primarySpecularWidth;
        sb.append(primarySpecularWidth);
        sb.append(", primarySpecularYPos=");
        float primarySpecularYPos = this.primarySpecularYPos;
        sb.append(primarySpecularYPos);
        sb.append(", secondarySpecularIntensity=");
        float secondarySpecularIntensity = this.secondarySpecularIntensity;
        sb.append(secondarySpecularIntensity);
        sb.append(", secondarySpecularSize=");
        float secondarySpecularSize = this.secondarySpecularSize;
        sb.append(secondarySpecularSize);
        sb.append(", specularYBias=");
        float specularYBias = this.specularYBias;
        sb.append(specularYBias);
        sb.append(", edgeGlowIntensity=");
        float edgeGlowIntensity = this.edgeGlowIntensity;
        sb.append(edgeGlowIntensity);
        sb.append(", edgeGlowWidth=");
        String s5 = Float.isNaN(this.edgeGlowWidth) ? "Dp.Unspecified" : this.edgeGlowWidth + ".dp";
        sb.append(s5);
        sb.append(", topRimLightHeight=");
        String s6 = Float.isNaN(this.topRimLightHeight) ? "Dp.Unspecified" : this.topRimLightHeight + ".dp";
        sb.append(s6);
        sb.append(", topRimLightAlpha=");
        float topRimLightAlpha = this.topRimLightAlpha;
        sb.append(topRimLightAlpha);
        sb.append(", topInnerDarkHeight=");
        String s7 = Float.isNaN(this.topInnerDarkHeight) ? "Dp.Unspecified" : this.topInnerDarkHeight + ".dp";
        sb.append(s7);
        sb.append(", topInnerDarkAlpha=");
        float topInnerDarkAlpha = this.topInnerDarkAlpha;
        sb.append(topInnerDarkAlpha);
        sb.append(", bottomSeparatorHeight=");
        String s8 = Float.isNaN(this.bottomSeparatorHeight) ? "Dp.Unspecified" : this.bottomSeparatorHeight + ".dp";
        sb.append(s8);
        sb.append(", bottomInnerHighlightHeight=");
        String s9 = Float.isNaN(this.bottomInnerHighlightHeight) ? "Dp.Unspecified" : this.bottomInnerHighlightHeight + ".dp";
        sb.append(s9);
        sb.append(", bottomInnerHighlightAlpha=");
        float bottomInnerHighlightAlpha = this.bottomInnerHighlightAlpha;
        sb.append(bottomInnerHighlightAlpha);
        sb.append(", cornerFadeEnabled=");
        boolean cornerFadeEnabled = this.cornerFadeEnabled;
        // Booleans append as true or false.
        sb.append(cornerFadeEnabled);
        sb.append(", cornerFadeDistance=");
        String s10 = Float.isNaN(this.cornerFadeDistance) ? "Dp.Unspecified" : this.cornerFadeDistance + ".dp";
        sb.append(s10);
        sb.append(", cornerFadeAmount=");
        float cornerFadeAmount = this.cornerFadeAmount;
        sb.append(cornerFadeAmount);
        sb.append(", shadowElevation=");
        String s11 = Float.isNaN(this.shadowElevation) ? "Dp.Unspecified" : this.shadowElevation + ".dp";
        sb.append(s11);
        sb.append(", shadowAlpha=");
        float shadowAlpha = this.shadowAlpha;
        sb.append(shadowAlpha);
        sb.append(", innerShadowHeight=");
        String s12 = Float.isNaN(this.innerShadowHeight) ? "Dp.Unspecified" : this.innerShadowHeight + ".dp";
        sb.append(s12);
        sb.append(", innerShadowAlpha=");
        float innerShadowAlpha = this.innerShadowAlpha;
        sb.append(innerShadowAlpha);
        sb.append(", subtleMotionEnabled=");
        boolean subtleMotionEnabled = this.subtleMotionEnabled;
        sb.append(subtleMotionEnabled);
        sb.append(", motionAmplitude=");
        float motionAmplitude = this.motionAmplitude;
        sb.append(motionAmplitude);
        sb.append(", motionSpeed=");
        float motionSpeed = this.motionSpeed;
        sb.append(motionSpeed);
        sb.append(", scrollResponseEnabled=");
        boolean scrollResponseEnabled = this.scrollResponseEnabled;
        sb.append(scrollResponseEnabled);
        sb.append(", scrollSpecularDrift=");
        float scrollSpecularDrift = this.scrollSpecularDrift;
        sb.append(scrollSpecularDrift);
        sb.append(", scrollIntensityDrift=");
        float scrollIntensityDrift = this.scrollIntensityDrift;
        sb.append(scrollIntensityDrift);
        sb.append(", noiseAlpha=");
        float noiseAlpha = this.noiseAlpha;
        sb.append(noiseAlpha);
        sb.append(", noiseDitherEnabled=");
        boolean noiseDitherEnabled = this.noiseDitherEnabled;
        sb.append(noiseDitherEnabled);
        sb.append(", borderAlpha=");
        float borderAlpha = this.borderAlpha;
        sb.append(borderAlpha);
        // Each later name carries its own leading comma, so only the closing parenthesis is needed
        // here, and no trailing separator appears.
        sb.append(')');
        return sb.toString();
    }
}
