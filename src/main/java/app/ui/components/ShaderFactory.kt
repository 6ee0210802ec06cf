package app.ui.components

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The liquid-glass AGSL shader: a tinted, translucent pane whose rim is lit (fresnel, edge glow, a slight colour
 * split), with a horizontal primary highlight and a round secondary one that sway with the motion progress. Its
 * uniforms are the ones the app.shader setters set; it draws by itself (RenderEffect.createShaderEffect).
 */
object ShaderFactory {
    private const val SOURCE = """
        uniform float2 resolution;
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
            float2 size = max(resolution, float2(1.0));
            float2 uv = coord / size;
            // 1 on the rim, 0 once edgeThickness pixels inside.
            float2 toEdge = min(coord, size - coord);
            float edge = 1.0 - clamp(min(toEdge.x, toEdge.y) / max(edgeThickness, 1.0), 0.0, 1.0);
            float ring = pow(edge, max(ringFalloff, 0.001));
            float fresnel = fresnelIntensity * pow(edge, max(fresnelPower, 0.001));
            // The lens is brighter towards its rim (refractionEdgePeak) than at its middle (refractionCenter).
            float lens = baseScale * mix(refractionCenter, refractionEdgePeak, ring) + bulgeHeight * (1.0 - edge);

            float sway = motionEnabled * motionAmplitude * sin(6.2831853 * motionProgress + time);
            float bandY = primarySpecularYPos + specularYBias + sway;
            float bandOffset = (uv.y - bandY) / max(primarySpecularWidth, 0.001);
            float band = primarySpecularIntensity * exp(-bandOffset * bandOffset);
            float2 spot = float2(0.75 + sway, 0.25 + specularYBias);
            float secondary = secondarySpecularIntensity
                * (1.0 - smoothstep(0.0, max(secondarySpecularSize, 0.001), distance(uv, spot)));
            float light = clamp(fresnel + band + secondary + edgeGlowIntensity * ring, 0.0, 1.0);

            float3 color = mix(float3(1.0), tintColor, tintStrength) * clamp(lens, 0.0, 1.0);
            color += float3(dispersionEdge, 0.0, -dispersionEdge) * ring;
            color = clamp(mix(color, float3(1.0), light), 0.0, 1.0);

            float a = clamp(surfaceAlpha + light, 0.0, 1.0) * alpha;
            // Corner fade: the pane thins out towards its four corners.
            float2 fromCorner = min(uv, 1.0 - uv);
            a *= mix(1.0, smoothstep(0.0, 0.2, fromCorner.x + fromCorner.y), cornerFade);
            return half4(half3(color * a), half(a));
        }
    """

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun create(): RuntimeShader = RuntimeShader(SOURCE)
}
