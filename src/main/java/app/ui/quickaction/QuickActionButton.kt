/*
 * Draws a draggable frosted-glass quick-action button at a position given as fractions of the
 * screen, clamped to the safe area's min and max bounds. The fractions set the remembered offsets,
 * and a stiff spring animates the drawn position toward them. A long-press drag started by
 * QuickActionDragGesture writes the same offsets directly, sets the expanded flag and scales the
 * button up. While expanded, the raw offsets are drawn so the button tracks the finger without
 * spring lag. QuickActionContent receives the previous and next callbacks, the expanded flag and
 * each button's pressed state.
 */
package app.ui.quickaction

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.components.FrostedGlass

@Composable
@JvmName("quickActionButton")
fun QuickActionButton(
    visible: Boolean,
    showNavigation: Boolean,
    navigationAboveButton: Boolean,
    photoXFraction: Float,
    photoYFraction: Float,
    safeArea: SafeArea,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPositionChanged: (Float, Float) -> Unit,
    modifier: Modifier,
) {
    // Returning before any remember drops all remembered state while hidden, so each reappearance
    // starts again from the clamped target.
    if (!visible) return

    val context = LocalContext.current

    // Example: a screenWidth of 1080 and a photoXFraction of 0.9 give 972, which a maxX of 900
    // lowers to 900.
    val targetOffset = Offset(
        x = (safeArea.screenWidth * photoXFraction).coerceIn(safeArea.minX, safeArea.maxX),
        y = (safeArea.screenHeight * photoYFraction).coerceIn(safeArea.minY, safeArea.maxY),
    )

    // 使用 targetOffset 的实际坐标作为初始值（不加中心偏移）
    // 初始就固定在屏幕边界内
    val offsetX = remember { mutableFloatStateOf(targetOffset.x) }
    val offsetY = remember { mutableFloatStateOf(targetOffset.y) }

    // Keyed only on the fractions, so a new safeArea alone does not move the button until a
    // fraction changes.
    LaunchedEffect(photoXFraction, photoYFraction) {
        val newTarget = Offset(
            x = (safeArea.screenWidth * photoXFraction).coerceIn(safeArea.minX, safeArea.maxX),
            y = (safeArea.screenHeight * photoYFraction).coerceIn(safeArea.minY, safeArea.maxY),
        )
        offsetX.floatValue = newTarget.x
        offsetY.floatValue = newTarget.y
    }

    // The expanded flag is true from drag start and drives the 1.1 scale and the choice between
    // raw and animated positions.
    val expanded = remember { mutableStateOf(false) }
    // Holds the position the drag started from, which the cancel handler receives.
    val dragOffset = remember { mutableStateOf(Offset.Zero) }

    // Stiffness 10000f (Compose's high-stiffness preset) makes the spring settle almost at once
    // after a reposition.
    val animX by animateFloatAsState(
        targetValue = offsetX.floatValue,
        animationSpec = spring(
            stiffness = 10000f,
        ),
        label = "quickActionX",
    )
    val animY by animateFloatAsState(
        targetValue = offsetY.floatValue,
        animationSpec = spring(
            stiffness = 10000f,
        ),
        label = "quickActionY",
    )

    // 放大/缩小时用即时值（offsetX/offsetY），拖动动画和显隐动画用动画值（animX/animY）
    val displayX = if (expanded.value) offsetX.floatValue else animX
    val displayY = if (expanded.value) offsetY.floatValue else animY

    val menuScale by animateFloatAsState(
        targetValue = if (expanded.value) 1.1f else 1.0f,
        label = "quickActionScale",
    )

    // These interaction sources are also passed to QuickActionContent, so the pressed flags below
    // follow those controls.
    val prevInteraction = remember { MutableInteractionSource() }
    val nextInteraction = remember { MutableInteractionSource() }
    val prevPressed by prevInteraction.collectIsPressedAsState()
    val nextPressed by nextInteraction.collectIsPressedAsState()

    // Remembered with no key so the brushes are built once, not on every recomposition.
    val glassCircularBrush = remember {
        Brush.verticalGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.85f),
                Color.White.copy(alpha = 0.7f),
            ),
        )
    }
    val glassBorderBrush = remember {
        Brush.linearGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.8f),
                Color.White.copy(alpha = 0.3f),
                Color.White.copy(alpha = 0.6f),
            ),
        )
    }

    // The lambda is read inside offset's layout phase, and toInt truncates, so 12.7 becomes 12.
    val renderOffset = remember(displayX, displayY) { {
        IntOffset(
            x = displayX.toInt(),
            y = displayY.toInt(),
        )
    } }

    Box(
        modifier = Modifier
            .offset { renderOffset() }
            .scale(menuScale)
            .pointerInput(Unit) {
                QuickActionDragGesture(context, expanded, offsetX, offsetY, dragOffset, safeArea, onPositionChanged)
            },
    ) {
        FrostedGlass(
            modifier = Modifier,
            shape = RoundedCornerShape(24.dp),
            blurRadius = 20.dp,
            fillBrush = glassCircularBrush,
            highlightHeight = 24.dp,
            borderBrush = glassBorderBrush,
            borderWidth = 1.dp,
            alignment = Alignment.Center,
        ) {
            QuickActionContent(
                prevInteraction,
                showNavigation,
                context,
                onPrevious,
                nextInteraction,
                navigationAboveButton,
                onNext,
                expanded,
                prevPressed,
                nextPressed
            )
        }
    }
}
