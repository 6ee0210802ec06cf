/*
 * Draws an undo snackbar: the message on the left and a clickable undo label on the right, inside
 * a shadowed, rounded dark card centered in a padded, full-width box. The object is built with its
 * text and callback, then invoked as composable content with an AnimatedVisibilityScope supplied
 * by the caller. The error flag only switches between two dark backgrounds.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds only immutable inputs, so changing the text or callback needs a new instance.
 */
class UndoSnackbarContent(
    private val isError: Boolean,
    private val message: String,
    private val undoLabel: String,
    private val onUndo: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ): Any {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            val shape = RoundedCornerShape(16.dp)
            // Errors get the other of two dark fills, and the text stays white in both cases.
            val bg = if (isError) Color(0xFF2C2C2E) else Color(0xFF1C1C1E)

            // Modifier order matters here. The shadow is drawn from the shape first, then clip
            // keeps the background inside the rounded corners. Moving background before clip would
            // paint square corners.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .shadow(
                        elevation = 12.dp,
                        shape = shape,
                        ambientColor = Color.Black.copy(alpha = 0.15f),
                        spotColor = Color.Black.copy(alpha = 0.15f),
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .background(bg)
                    .padding(horizontal = 20.dp, vertical = 14.dp),
            ) {
                // A weight with fill=false lets a long message shrink to leave room for the undo
                // label, without stretching a short one.
                Text(
                    text = message,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f, fill = false),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Remembered so the same source survives recomposition; paired with a null
                // indication, the label shows no ripple or press highlight.
                val source = remember { MutableInteractionSource() }
                // The padding follows clickable, so its 8/4 dp lies inside the touch target and
                // enlarges the tappable area.
                Text(
                    text = undoLabel,
                    color = Color(0xFF64D2FF),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = onUndo,
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
        }

        return Unit
    }
}
