/*
 * Builds the frame of the info pages. infoPageColors picks the background, text, secondary-text
 * and card colours from the app's dark-theme flag. InfoPageScaffold reads those colours and lays
 * out a top bar, with a back button and the title, above the caller's content, so the bar and page
 * follow the theme together.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DarkThemeLocal
import app.theme.InkColor
import app.theme.PaperColor
import app.ui.components.ComposeSlot

/** The info pages' colours: background, text and secondary text, by the app's theme. */
internal data class InfoPageColors(val background: Color, val text: Color, val secondary: Color, val card: Color)

/**
 * This is composable because it reads the DarkThemeLocal composition local.
 */
@Composable
internal fun infoPageColors(): InfoPageColors =
    if (DarkThemeLocal.current) {
        /**
         * Dark theme uses paper-coloured text on black, with secondary text at 60% alpha.
         */
        InfoPageColors(Color.Black, PaperColor, PaperColor.copy(alpha = 0.6f), Color(0xFF1C1C1E))
    } else {
        // Light theme swaps to ink-coloured text on paper, with white cards.
        InfoPageColors(PaperColor, InkColor, InkColor.copy(alpha = 0.6f), Color.White)
    }

/**
 * An info page: a top bar with the back arrow ([ComposeSlot] variant [backSlot]) and [title], then
 * [content] filling the rest.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun InfoPageScaffold(title: String, backSlot: Int, onBack: () -> Any?, content: @Composable ColumnScope.() -> Unit) {
    val colors = infoPageColors()
    // The background comes before statusBarsPadding, so the colour also fills the area behind the
    // status bar.
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // ComposeSlot gets the text colour's packed value bits as a Long, plus the slot
            // variant. Its result is cast to the IconButton content lambda.
            IconButton(onClick = { onBack() }, content = ComposeSlot(colors.text.value.toLong(), backSlot) as @Composable () -> Unit)
            Text(title, color = colors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // The content runs in the Column's scope below the bar.
        content()
    }
}
