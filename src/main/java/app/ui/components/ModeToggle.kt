/*
 * Draws a two-state toggle. It derives every color, shadow and glass parameter from the dark-theme
 * composition local. It animates the selector offset between 0 and 80 dp. It then wraps
 * ModeToggleContent inside AdaptiveGlass, passing along the animation state, colors, context and
 * onModeChange for the content to use.
 */
package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DarkThemeLocal

/**
 * 模式切换控件：玻璃质感的胶囊容器，滑块随 isToggled 以弹簧动画平移。
 */
@Composable
fun ModeToggle(
    isToggled: Boolean,
    onModeChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Each theme-dependent value below branches on this flag, so a theme change recomposes with
    // the other set of values.
    val currentlyInMoonMode = DarkThemeLocal.current
    val containerFillColor = if (currentlyInMoonMode) Color.White.copy(alpha = 0.18f) else Color.White.copy(alpha = 0.72f)
    // In dark mode both gradient stops are transparent, so this brush draws nothing visible.
    val hairlineBorderBrush = if (currentlyInMoonMode) {
        Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Transparent))
    } else {
        Brush.verticalGradient(colors = listOf(Color.White.copy(alpha = 0.45f), Color.White.copy(alpha = 0.08f)))
    }
    val topInnerBloomBrush = if (currentlyInMoonMode) {
        Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Transparent))
    } else {
        Brush.verticalGradient(colors = listOf(Color.White.copy(alpha = 0.8f), Color.White.copy(alpha = 0.2f)))
    }
    // Dark mode uses an opaque gray, while light mode uses a near-white at 90% opacity.
    val selectorFillColor = if (currentlyInMoonMode) Color(0xFF48484A) else Color(0xFFF2F2F7).copy(alpha = 0.9f)
    val activeTextColor = if (currentlyInMoonMode) Color.White else Color.Black
    val inactiveTextColor = Color.Gray
    // Both the animation target and ModeToggleContent receive this distance, so the selector's
    // movement and the content layout share one value.
    val pillTravelDistance = 80.dp
    val toggleLabelFontSize = 15.sp

    // A damping ratio of 0.5 gives a visible bounce past the target, and a stiffness of 1500 makes
    // it settle quickly. The State object is passed on without reading its value here, so each
    // animation frame is read inside ModeToggleContent rather than in this function.
    val triggerPillMotion = animateDpAsState(
        targetValue = if (isToggled) pillTravelDistance else 0.dp,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "toggle_offset",
    )

    val innerBloomShadowElevation = if (currentlyInMoonMode) 2.dp else 12.dp
    val composeShadowElevation = if (currentlyInMoonMode) 0.dp else 1.dp
    // Despite its name, this is an alpha. The ambient shadow uses 60% of it: light mode gives spot
    // 0.15 and ambient 0.09, dark mode gives 0.05 and 0.03.
    val explicitOuterShadowRgb = if (currentlyInMoonMode) 0.05f else 0.15f
    // The shadow is chained after the caller's modifier, so the caller's size and padding apply
    // first.
    val shadowModifier = modifier.shadow(
        elevation = innerBloomShadowElevation,
        shape = RoundedCornerShape(100),
        ambientColor = Color.Black.copy(alpha = explicitOuterShadowRgb * 0.6f),
        spotColor = Color.Black.copy(alpha = explicitOuterShadowRgb),
    )
    // RoundedCornerShape(100) means 100 percent corners, which gives a full capsule. The same
    // shape is used for the shadow so the two outlines match.
    AdaptiveGlass(
        shadowModifier,
        RoundedCornerShape(100),
        if (currentlyInMoonMode) 16.dp else 20.dp,
        containerFillColor,
        (if (currentlyInMoonMode) 0f else 0.06f).dp,
        topInnerBloomBrush,
        composeShadowElevation,
        hairlineBorderBrush,
        0.dp,
        BackdropLiquidGlassConfig.withCornerRadius(BackdropLiquidGlassConfig.DARK, 100.dp.value),
        Alignment.CenterStart,
    ) {
        // A new ModeToggleContent is created on each recomposition of this lambda. Its Content()
        // draws inside the glass container.
        ModeToggleContent(
            pillTravelDistance,
            currentlyInMoonMode,
            selectorFillColor,
            triggerPillMotion,
            toggleLabelFontSize,
            isToggled,
            context,
            onModeChange,
            activeTextColor,
            inactiveTextColor,
        ).run { Content() }
    }
}
