/*
 * Layers the overlay over the base and moves it sideways with two animatables: slide for screen
 * changes and backProgress for the back gesture. The larger of the two is drawn. Whether the
 * overlay draws follows shown rather than current; shown starts at the first screen and is handed,
 * together with selected, to the screen-change block.
 */
package app.navigation

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import app.flow.GraphicsLayerBlock
import app.flow.PointerInputContinuation
import app.flow.SwipeAnimationContinuation
import app.flow.collectPredictiveBackProgress

/**
 * Draws [base] and, for every screen but the deck, [overlay] above it. The overlay slides in from the right when the
 * screen changes and follows the system's predictive back gesture, which ends in [onBack]. While the overlay shows,
 * the base gets no input.
 */
@Composable
fun AnimatedScreenHost(
    current: AppScreen,
    onBack: () -> Unit,
    base: @Composable () -> Unit,
    overlay: @Composable () -> Unit
) {
    val context = LocalContext.current
    val slide = remember { Animatable(0f) }
    val backProgress = remember { Animatable(0f) }
    val selected = remember { mutableStateOf(current) }
    val shown = remember { mutableStateOf(current) }
    val gestureScreen = remember { mutableStateOf<AppScreen?>(null) }
    val swipeEdge = remember { mutableStateOf<Int?>(null) }
    // Keyed on current, so each screen change cancels the previous run of this block and starts a
    // new one.
    LaunchedEffect(current) {
        SwipeAnimationContinuation(backProgress, true, current, slide, selected, shown)
    }
    val overlayShown = shown.value != AppScreen.DECK
    // Enabled only while the overlay shows, so at DECK back events go to other handlers.
    PredictiveBackHandler(enabled = overlayShown) { events ->
        events.collectPredictiveBackProgress(backProgress, current, onBack, gestureScreen, context, swipeEdge)
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val width = constraints.maxWidth.toFloat()
        base()
        if (overlayShown) {
            Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) { PointerInputContinuation() })
            // Example: slide 0.2 and backProgress 0.5 on a 1080 px host give progress 0.5 and an
            // offset of 540 px.
            val progress = maxOf(slide.value, backProgress.value)
            Box(modifier = Modifier.fillMaxSize().graphicsLayer(GraphicsLayerBlock(progress * width, progress, 12f, 16f))) {
                overlay()
            }
        }
    }
}
