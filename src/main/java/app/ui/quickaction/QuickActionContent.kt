/*
 * Draws a 56 dp button split into two equal halves, each a clickable box that vibrates lightly and
 * then calls its action. The caller owns the interaction sources and the pressed flags, so the
 * press tint here follows whatever the caller derives from them. The expanded state is read both
 * in the halves and in the overlay, so a change redraws the arrows and the move sign together.
 */
package app.ui.quickaction

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.OpenWith
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.permissions.VibrationHelper

/**
 * The quick-action button's face: one half takes the deck back a card, the other deals the next
 * (left/right, or top/bottom when [navigationAboveButton]). A pressed half darkens; while the
 * button is held for a drag ([expanded]) it shows the move sign instead of the arrows, and without
 * [showNavigation] the arrows are left out but the halves still answer.
 */
@Composable
fun QuickActionContent(
    prevInteraction: MutableInteractionSource,
    showNavigation: Boolean,
    context: Context,
    onPrevious: () -> Unit,
    nextInteraction: MutableInteractionSource,
    navigationAboveButton: Boolean,
    onNext: () -> Unit,
    expanded: MutableState<Boolean>,
    prevPressed: Boolean,
    nextPressed: Boolean,
) {
    // One composable lambda builds both halves, so the two differ only in icon, label,
    // interaction, press flag and action.
    val half: @Composable (Modifier, ImageVector, String, MutableInteractionSource, Boolean, () -> Unit) -> Unit =
        { modifier, icon, label, interaction, pressed, onTap ->
            Box(
                modifier
                    .background(if (pressed) Color.Black.copy(alpha = 0.12f) else Color.Transparent)
                    .clickable(interactionSource = interaction, indication = null) {
                        // indication = null turns the ripple off, leaving the 12% black tint as
                        // the only press look. The light vibration runs before the action on every
                        // tap.
                        VibrationHelper.vibrateLight(context, false)
                        onTap()
                    }
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                // The label stays in semantics even while the arrow is hidden, so accessibility
                // services can still name each half.
                if (showNavigation && !expanded.value) {
                    Icon(icon, contentDescription = null, tint = Color.Black.copy(alpha = 0.75f))
                }
            }
        }
    // Each half takes weight 1f, which is 28 dp of the 56 dp box: stacked in a column in
    // above-button mode, side by side in a row otherwise.
    Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) {
        if (navigationAboveButton) {
            Column(Modifier.fillMaxSize()) {
                half(Modifier.weight(1f).fillMaxSize(), Icons.Rounded.KeyboardArrowUp, "上一张", prevInteraction, prevPressed, onPrevious)
                half(Modifier.weight(1f).fillMaxSize(), Icons.Rounded.KeyboardArrowDown, "下一张", nextInteraction, nextPressed, onNext)
            }
        } else {
            Row(Modifier.fillMaxSize()) {
                half(Modifier.weight(1f).fillMaxSize(), Icons.AutoMirrored.Rounded.KeyboardArrowLeft, "上一张", prevInteraction, prevPressed, onPrevious)
                half(Modifier.weight(1f).fillMaxSize(), Icons.AutoMirrored.Rounded.KeyboardArrowRight, "下一张", nextInteraction, nextPressed, onNext)
            }
        }
        // Declared after the halves, so the move sign is drawn centred on top of both.
        if (expanded.value) {
            Icon(Icons.Rounded.OpenWith, contentDescription = null, tint = Color.Black.copy(alpha = 0.75f))
        }
    }
}
