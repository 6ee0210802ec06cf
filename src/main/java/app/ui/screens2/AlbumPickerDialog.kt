/*
 * Renders an album-picker bottom sheet over a dimmed full-screen backdrop. It is a class that
 * implements a composable function type, so it can be passed wherever a composable lambda is
 * expected. Calling invoke draws a backdrop that dismisses on tap, then a column holding a handle
 * bar, the title, either an empty-state message or a height-capped lazy list, and a bottom row
 * that also dismisses. AlbumItemsContent builds the list rows from the albums, covers, selection
 * callback, context and image loader given to this class.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * onDismiss is wired to two places, the backdrop and the bottom row. listContent is passed to
 * AlbumItemsContent as the per-album callback.
 */
class AlbumPickerDialog(
    private val onDismiss: Function0<Unit>,
    private val scrimColor: Color,
    private val title: String,
    private val titleColor: Color,
    private val albums: ArrayList<Album>,
    private val maxListHeight: Dp,
    private val covers: List<ImageFile>,
    private val listContent: Function1<Album, Unit>,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val emptyTextColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Density is read here because the navigation-bar inset is reported in pixels and has to
        // be converted to dp below.
        val localDensity = LocalDensity.current
        // The backdrop fills the screen with half-transparent black and dismisses on tap with no
        // ripple. Its interaction source is remembered so it survives recomposition.
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismiss
        )
        // BottomCenter pins the sheet to the bottom edge, and the backdrop stays visible above it.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            val localInteractionSource = remember { MutableInteractionSource() }
            // For example, a 126 px bottom inset at density 3.0 becomes 42.dp of bottom padding.
            // This keeps the cancel row above the system navigation bar.
            val navigationBarsPadding = with(localDensity) { WindowInsets.navigationBars.getBottom(localDensity).toDp() }

            // Clip comes before background so the fill takes the rounded top corners. Padding
            // comes last so the inset area is still painted with scrimColor.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(scrimColor)
                    // Swallow taps so they don't reach the dismissing backdrop
                    .clickable(
                        interactionSource = localInteractionSource,
                        indication = null,
                        onClick = {}
                    )
                    .padding(bottom = navigationBarsPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Draws a 36x4 dp handle bar that is only decorative, since no drag gesture is
                // attached.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(width = 36.dp, height = 4.dp)
                            .background(Color.Gray.copy(alpha = 0.4f), RoundedCornerShape(2.dp))
                    )
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 6.dp, bottom = 6.dp),
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // When there are no albums, no list is composed. A fixed 100 dp box shows a
                // message in emptyTextColor instead.
                if (albums.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(100.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "\u6ca1\u6709\u5176\u4ed6\u56fe\u96c6\u53ef\u9009\u62e9",
                            color = emptyTextColor,
                            fontSize = 15.sp
                        )
                    }
                } else {
                    // heightIn caps the list at maxListHeight: shorter lists wrap their content
                    // and longer ones scroll inside that cap.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = maxListHeight),
                        content = AlbumItemsContent(albums, listContent, covers, emptyTextColor, context, imageLoader, titleColor)
                    )
                }
                // Unlike the backdrop, this row keeps the default click indication. It calls the
                // same onDismiss.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onDismiss)
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "\u53d6\u6d88",
                        color = Color(0xFF007AFF),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
