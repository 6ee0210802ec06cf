/*
 * Renders one of two composable pieces, chosen by an integer fixed at construction, and reads
 * everything else from an untyped payload. The payload's real type must suit the selector: a
 * MutableState<String> for the label, or a function taking Any? for the bar. A mismatch fails with
 * ClassCastException during composition, and the scope argument is never read.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AlbumActionRef(
    private val selector: Int,
    private val lightText: Boolean,
    private val payload: Any
) {

    // Selector 0 draws the album name label; any other value draws the bottom bar of the deck screen.
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (selector) {
            0 -> {
                // Reading value during composition subscribes this call to the state, so editing
                // the name recomposes the label.
                val albumName = (payload as MutableState<String>).value
                // A blank name, including whitespace only, shows a fixed placeholder; lightText
                // picks white text over black.
                Text(
                    text = if (albumName.isBlank()) "\u56fe\u96c6\u540d\u79f0" else albumName,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                    color = if (lightText) Color.White else Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.2.sp
                )
            }
            else -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(Color.Transparent)
                    .padding(bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The payload is passed on unchanged as the bar's callback, alongside the same
                // lightText flag.
                DeckBottomBar(lightText, payload as (Any?) -> Unit, null)
            }
        }
    }
}
