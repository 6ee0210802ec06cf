/*
 * Renders a short caption near the bottom of its parent as AnimatedVisibility content, choosing
 * one of two texts by hasRemaining and filling in count.
 */
package app.ui.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Bottom label showing how many photos are left in the deck.
class DeckRemainingLabel(private val tint: Color, private val hasRemaining: Boolean, private val count: Int) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // hasRemaining picks between the two templates, and count is inserted into both, so a
        // count of 0 still renders as the number.
        val text = if (hasRemaining) "\u8fd9\u4e00\u7ec4\u8fd8\u5269 $count \u5f20\u7167\u7247" else "$count \u5f20\u5f85\u6574\u7406"
        val labelMedium = MaterialTheme.typography.labelMedium
        // The copy keeps labelMedium's font and other settings while adding medium weight and 2sp
        // letter spacing. The explicit fontSize passed to Text overrides the style's size.
        val style = labelMedium.copy(fontWeight = FontWeight.Medium, letterSpacing = 2.sp)

        // The column fills the parent and arranges to the bottom, and the 96dp spacer after the
        // text leaves the caption 96dp above the bottom edge, drawn at half the tint's opacity.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                style = style,
                fontSize = 12.sp,
                color = tint.copy(alpha = 0.5f)
            )
            Spacer(Modifier.height(96.dp))
        }
    }
}
