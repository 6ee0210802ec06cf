/*
 * Holds the liquid-glass shader as AGSL source and compiles it into a RuntimeShader on request.
 * For each pixel, the shader measures the distance inside a rounded rectangle and turns it into
 * rim-weighted ring, fresnel and lens terms. It then adds a swaying horizontal highlight band and
 * a round highlight spot, and composites the tinted pane over the sampled content. Every input is
 * a uniform, so the caller sets them on the shader returned by create before it draws.
 */
package app.ui.components

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The liquid-glass AGSL shader: a tinted, translucent pane in a rounded rectangle whose rim is lit (fresnel, edge
 * glow, a slight colour split) and bends what lies under it, with a horizontal primary highlight and a round
 * secondary one that sway with the motion progress. Its uniforms are the ones the app.shader setters set and the ones
 * PhysicalLiquidGlassBox sets (size, cornerRadius, refractionDepth, the scroll drifts, rimAlpha), and it draws over
 * its input `content` (RenderEffect.createRuntimeShaderEffect).
 */
object ShaderFactory {
    /**
     * Pixels outside the rounded rectangle return transparent. The corner radius is capped at half
     * the shorter side, so 200 × 100 px with cornerRadius 80 uses 50. With edgeThickness 10, a
     * pixel 5 px inside gets an edge value of 0.5. area is at least 1 px on each axis, so uv never
     * divides by zero, and len is at least 0.001, so the centre pixel samples itself. The result
     * is the content pixel scaled by 1 − a, plus the pane colour and alpha scaled by a.
     */
    private const val SOURCE = """
        uniform shader content;
        uniform float2 resolution;
        uniform float2 size;
        uniform float cornerRadius;
        uniform float refractionDepth;
        uniform float specularDrift;
        uniform float intensityDrift;
        uniform float rimAlpha;
        uniform float time;
        uniform float edgeThickness;
        uniform float bulgeHeight;
        uniform float fresnelPower;
        uniform float fresnelIntensity;
        uniform float refractionCenter;
        uniform float refractionEdgePeak;
        uniform float baseScale;
        uniform float ringFalloff;
        uniform float dispersionEdge;
        uniform float3 tintColor;
        uniform float tintStrength;
        uniform float surfaceAlpha;
        uniform float primarySpecularIntensity;
        uniform float primarySpecularWidth;
        uniform float primarySpecularYPos;
        uniform float secondarySpecularIntensity;
        uniform float secondarySpecularSize;
        uniform float specularYBias;
        uniform float edgeGlowIntensity;
        uniform float alpha;
        uniform float motionProgress;
        uniform float motionAmplitude;
        uniform float motionEnabled;
        uniform float cornerFade;

        half4 main(float2 coord) {
            float2 area = max(max(resolution, size), float2(1.0));
            float2 uv = coord / area;
            // The distance inside the rounded rectangle: 1 on the rim, 0 once edgeThickness pixels inside.
            float2 halfSize = area * 0.5;
            float radius = min(cornerRadius, min(halfSize.x, halfSize.y));
            float2 q = abs(coord - halfSize) - (halfSize - float2(radius));
            float inside = radius - length(max(q, float2(0.0))) - min(max(q.x, q.y), 0.0);
            if (inside < 0.0) return half4(0.0);
            float edge = 1.0 - clamp(inside / max(edgeThickness, 1.0), 0.0, 1.0);
            float ring = pow(edge, max(ringFalloff, 0.001));
            float fresnel = fresnelIntensity * pow(edge, max(fresnelPower, 0.001));
            // The lens is brighter towards its rim (refractionEdgePeak) than at its middle (refractionCenter).
            float lens = baseScale * mix(refractionCenter, refractionEdgePeak, ring) + bulgeHeight * (1.0 - edge);

            float sway = motionEnabled * motionAmplitude * sin(6.2831853 * motionProgress + time);
            float bandY = primarySpecularYPos + specularYBias + sway + specularDrift;
            float bandOffset = (uv.y - bandY) / max(primarySpecularWidth, 0.001);
            float band = primarySpecularIntensity * exp(-bandOffset * bandOffset);
            float2 spot = float2(0.75 + sway, 0.25 + specularYBias);
            float secondary = secondarySpecularIntensity
                * (1.0 - smoothstep(0.0, max(secondarySpecularSize, 0.001), distance(uv, spot)));
            float light = clamp(fresnel + band + secondary + (edgeGlowIntensity + rimAlpha) * ring + intensityDrift,
                0.0, 1.0);

            float3 color = mix(float3(1.0), tintColor, tintStrength) * clamp(lens, 0.0, 1.0);
            color += float3(dispersionEdge, 0.0, -dispersionEdge) * ring;
            color = clamp(mix(color, float3(1.0), light), 0.0, 1.0);

            float a = clamp(surfaceAlpha + light, 0.0, 1.0) * alpha;
            // Corner fade: the pane thins out towards its four corners.
            float2 fromCorner = min(uv, 1.0 - uv);
            a *= mix(1.0, smoothstep(0.0, 0.2, fromCorner.x + fromCorner.y), cornerFade);
            // What lies under the pane, drawn inwards along the rim by refractionDepth pixels.
            float2 inward = halfSize - coord;
            float len = max(length(inward), 0.001);
            half4 under = content.eval(coord + inward / len * refractionDepth * ring);
            return under * half(1.0 - a) + half4(half3(color * a), half(a));
        }
    """

    /**
     * RuntimeShader exists only from API 33 on. Each call parses SOURCE into a new shader whose
     * uniforms still have to be set.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun create(): RuntimeShader = RuntimeShader(SOURCE)
}
