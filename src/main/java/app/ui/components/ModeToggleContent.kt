/*
 * Draws a two-segment capsule toggle: a highlight pill sits behind a row of two labeled segments
 * and is moved horizontally by the external slideOffset state. The pill and both segments all take
 * the width containerW, and the row has no spacing. So with slideOffset 0 the pill covers the
 * first segment, and with slideOffset equal to containerW it covers the second. Taps go to
 * ModeToggleClick instances tagged 0 and 1, each built from the current mode, context and
 * callback. isGalleryMode picks which label is styled as active.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

class ModeToggleContent(
    private val containerW: Dp,
    private val isFlat: Boolean,
    private val glassBg: Color,
    private val slideOffset: State<Dp>,
    private val fontSize: TextUnit,
    private val isGalleryMode: Boolean,
    private val context: Context,
    private val onModeToggle: (Boolean) -> Unit,
    private val accentPrimary: Color,
    private val textSecondary: Color
) {
    /**
     * Declared as a BoxScope extension, so it can only be called from inside a Box content lambda.
     */
    @Composable
    fun BoxScope.Content() {
        // The single 4.dp inset applies to both the pill and the row, so the pill's offset is
        // measured from the same origin as the segments.
        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // 滑块
            Box(
                modifier = Modifier
                    .offset(x = slideOffset.value)
                    .width(containerW)
                    .then(
                        if (!isFlat) {
                            // Only the non-flat style gets the soft shadow with a faint black spot
                            // color. RoundedCornerShape(100) gives a full capsule whatever the
                            // height.
                            Modifier.shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(100),
                                spotColor = Color.Black.copy(alpha = 0.1f)
                            )
                        } else Modifier
                    )
                    .clip(RoundedCornerShape(100))
                    .background(glassBg)
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A single-space Text at fontSize, with the same 8.dp vertical padding as the
                // segments, gives the pill the same height as a labeled segment without measuring
                // them.
                Text(
                    " ",
                    fontSize = fontSize
                )
            }

            // 按钮行
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each segment remembers its own interaction source and passes indication = null,
                // so pressing it shows no ripple or press highlight.
                val interactionSourceCard = remember { MutableInteractionSource() }
                // The handler is rebuilt only when mode, context or callback change, and tag 0
                // identifies the first segment.
                val onCardClick = remember(isGalleryMode, context, onModeToggle) {
                    ModeToggleClick(isGalleryMode, context, onModeToggle, 0)
                }
                Box(
                    modifier = Modifier
                        .width(containerW)
                        .clip(RoundedCornerShape(100))
                        .clickable(
                            interactionSource = interactionSourceCard,
                            indication = null,
                            onClick = onCardClick
                        )
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This label is active when isGalleryMode is false, which is the mirror of the
                    // second label.
                    Text(
                        "\u5361\u7247",
                        color = if (!isGalleryMode) accentPrimary else textSecondary,
                        fontSize = fontSize,
                        fontWeight = if (!isGalleryMode) FontWeight.SemiBold else FontWeight.Medium
                    )
                }

                val interactionSourceGallery = remember { MutableInteractionSource() }
                // Same keys as the first handler, with tag 1 identifying the second segment.
                val onGalleryClick = remember(isGalleryMode, context, onModeToggle) {
                    ModeToggleClick(isGalleryMode, context, onModeToggle, 1)
                }
                Box(
                    modifier = Modifier
                        .width(containerW)
                        .clip(RoundedCornerShape(100))
                        .clickable(
                            interactionSource = interactionSourceGallery,
                            indication = null,
                            onClick = onGalleryClick
                        )
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // For example, isGalleryMode = true gives this label accentPrimary and
                    // SemiBold, while the first label gets textSecondary and Medium.
                    Text(
                        "\u56fe\u5e93",
                        color = if (isGalleryMode) accentPrimary else textSecondary,
                        fontSize = fontSize,
                        fontWeight = if (isGalleryMode) FontWeight.SemiBold else FontWeight.Medium
                    )
                }
            }
        }
    }
}
