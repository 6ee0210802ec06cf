/*
 * Shows an animated undo bar while visible is true, and calls onDismiss by itself after
 * autoDismissDelay milliseconds. The theme flag, message, label and onUndo are passed to
 * UndoSnackbarContent, which draws inside the animation scope.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.theme.DarkThemeLocal
import kotlinx.coroutines.delay

/**
 * Undo Snackbar component with auto-dismiss
 */
@Composable
fun UndoSnackbar(
    visible: Boolean,
    message: String,
    undoLabel: String = "\u64a4\u9500",
    autoDismissDelay: Long = 3000L,
    onUndo: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = DarkThemeLocal.current

    // Auto-dismiss after delay
    LaunchedEffect(visible) {
        // The effect is keyed on visible, so a change cancels any pending delay. If visible turns
        // false before 3000 ms, onDismiss is not called. Showing the bar again starts a new full
        // delay.
        if (visible) {
            delay(autoDismissDelay)
            onDismiss()
        }
    }

    // Enters from half its own height below with a softer spring, and leaves the same way with a
    // stiffer one, fading in both directions.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow
            ),
            initialOffsetY = { it / 2 }
        ) + fadeIn(),
        exit = slideOutVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessMedium
            ),
            targetOffsetY = { it / 2 }
        ) + fadeOut()
    ) {
        // Passes the AnimatedVisibility scope on, so the content can use it.
        UndoSnackbarContent(isDarkTheme, message, undoLabel, onUndo).invoke(this)
    }
}
