/*
 * Holds the inputs for one of two section renderings and draws the one that matches the scope it
 * is called from. Inside a lazy list item it shows an album count header, and inside a column it
 * shows a titled body. Data and content are stored untyped and cast at draw time, so each must
 * match the variant being drawn.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.drameza.v3.data.model.Album

// Kind 0 renders the album summary row, kind 1 the bottom sheet body.
internal class SectionContentLambda(
    val kind: Int,
    val compact: Boolean,
    val backgroundColor: Color,
    val contentColor: Color,
    val data: Any,
    val content: Any,
) {
        @Composable
    fun LazyItemScope.Content() {
        // Only the List type is checked at runtime; a non-Album element fails later, when sumOf
        // reads it.
        val albums = data as List<Album>
        // Counts come from the list itself: albums with 3 and 5 images give 2 and 8, and an empty
        // list gives 0 and 0.
        AlbumCountHeader(
            albumCount = albums.size,
            imageCount = albums.sumOf { album -> album.imageCount },
            actionContent = content as () -> Unit,
            headerColor = backgroundColor,
            textColor = contentColor,
            compact = compact,
        )
    }

        @Composable
    fun ColumnScope.Content() {
        val text = data as String
        // Here content must be a composable lambda, unlike the plain callback the list variant
        // casts it to.
        val lambda = content as @Composable (() -> Unit)
        // Compact mode draws a rounded glass panel; otherwise a plain column with a bold title
        // above the caller's content.
        if (compact) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // matchParentSize sizes this layer to the outer box, so the background fills the
                // area beneath the glass inside the same rounded clip.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(backgroundColor),
                )
                // Starts from the STANDARD preset and overrides only the corner radius, blur,
                // refraction centre and tint; its 24.dp radius matches the outer clip.
                PhysicalLiquidGlassBox(
                    modifier = Modifier.fillMaxWidth(),
                    config = PhysicalLiquidGlassConfig.STANDARD.copy(
                        cornerRadius = 24.dp,
                        blurRadius = 0.08f,
                        refractionCenter = 0.12f,
                        tintColor = -310390786,
                    ),
                    enabled = false,
                    contentAlignment = Alignment.TopStart,
                    content = {
                        GlassBoxContent(
                            text = text,
                            color = contentColor,
                            content = lambda,
                        )(this)
                    },
                )
            }
        } else {
            // The 32.dp bottom padding leaves space below the caller's content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        horizontal = 24.dp,
                        vertical = 16.dp,
                    ),
                    color = contentColor,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // Caller content follows the title directly and keeps this column's start
                // alignment.
                lambda()
            }
        }
    }
}
