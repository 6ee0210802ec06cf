/*
 * Sets the liquid-glass shader's uniforms by name through typed extension functions, so callers
 * never spell the strings. Each setter forwards to setFloatUniform and returns nothing. The number
 * of floats passed must match the uniform's declared type, or RuntimeShader throws. RuntimeShader
 * exists only from API 33, so every call needs a TIRAMISU check first. Setting a uniform changes
 * the shader object only and triggers no redraw.
 */
package app.shader

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi

/*
 * The liquid-glass shader's uniforms, one setter each. The names are those declared in
 * app.ui.components.ShaderFactory's AGSL source; RuntimeShader throws for a name it doesn't declare.
 */

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setResolution(width: Float, height: Float) = setFloatUniform("resolution", width, height)

/**
 * Three floats set a three-component colour with no alpha. Transparency comes from the separate
 * setAlpha and setSurfaceAlpha.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setTintColor(red: Float, green: Float, blue: Float) = setFloatUniform("tintColor", red, green, blue)

/**
 * The value sticks until set again. Animation appears only if the caller sets a new time before
 * each redraw.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setTime(value: Float) = setFloatUniform("time", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setEdgeThickness(value: Float) = setFloatUniform("edgeThickness", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setBulgeHeight(value: Float) = setFloatUniform("bulgeHeight", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setFresnelPower(value: Float) = setFloatUniform("fresnelPower", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setFresnelIntensity(value: Float) = setFloatUniform("fresnelIntensity", value)

/**
 * setRefractionCenter and setRefractionEdgePeak each take a single float, so they set scalar
 * uniforms.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setRefractionCenter(value: Float) = setFloatUniform("refractionCenter", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setRefractionEdgePeak(value: Float) = setFloatUniform("refractionEdgePeak", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setBaseScale(value: Float) = setFloatUniform("baseScale", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setRingFalloff(value: Float) = setFloatUniform("ringFalloff", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setDispersionEdge(value: Float) = setFloatUniform("dispersionEdge", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setTintStrength(value: Float) = setFloatUniform("tintStrength", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setSurfaceAlpha(value: Float) = setFloatUniform("surfaceAlpha", value)

/**
 * setPrimarySpecularIntensity, setPrimarySpecularWidth and setPrimarySpecularYPos set three
 * separate scalars, and the shader combines them.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setPrimarySpecularIntensity(value: Float) = setFloatUniform("primarySpecularIntensity", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setPrimarySpecularWidth(value: Float) = setFloatUniform("primarySpecularWidth", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setPrimarySpecularYPos(value: Float) = setFloatUniform("primarySpecularYPos", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setSecondarySpecularIntensity(value: Float) = setFloatUniform("secondarySpecularIntensity", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setSecondarySpecularSize(value: Float) = setFloatUniform("secondarySpecularSize", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setSpecularYBias(value: Float) = setFloatUniform("specularYBias", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setEdgeGlowIntensity(value: Float) = setFloatUniform("edgeGlowIntensity", value)

/**
 * setAlpha writes "alpha", which is a different uniform from "surfaceAlpha" above.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setAlpha(value: Float) = setFloatUniform("alpha", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setMotionProgress(value: Float) = setFloatUniform("motionProgress", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setMotionAmplitude(value: Float) = setFloatUniform("motionAmplitude", value)

/**
 * The flag travels as a Float, because only the float setter exists here. Callers pass a number,
 * not a Boolean.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setMotionEnabled(value: Float) = setFloatUniform("motionEnabled", value)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setCornerFade(value: Float) = setFloatUniform("cornerFade", value)
