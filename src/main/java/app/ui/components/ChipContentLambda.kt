/*
 * Defines the content drawn inside a chip's glass backing, as a value object that is called later
 * inside a BoxScope. The two create overloads differ only in parameter order: text before color
 * gives kind 0, and color before text gives kind 1. invoke branches on kind. Kind 0 shows a single
 * Text whose weight follows selected. Any other kind shows a Row in which a plus icon appears only
 * when selected.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Контент чипов в стеклянной подложке: чип цели перетаскивания (kind 0)
 * и фиксированный тег с «+» (kind 1). */
internal class ChipContentLambda {
    companion object {
        /**
         * Putting text before color picks this overload and sets kind 0. Swapping the two
         * arguments silently gives the kind 1 tag.
         */
        fun create(
            selected: Boolean,
            text: String,
            color: Color,
        ): ChipContentLambda = ChipContentLambda(0, selected, text, color)

        /**
         * Putting color before text picks this overload and sets kind 1. The parameter types
         * differ, so Kotlin resolves the overload by argument order alone.
         */
        fun create(
            selected: Boolean,
            color: Color,
            text: String,
        ): ChipContentLambda = ChipContentLambda(1, selected, text, color)
    }

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Only 0 is matched explicitly, so every other kind value falls into the tag branch.
        when (kind) {
            0 -> {
                scope.apply {
                    // Here selected changes only the font weight, not the size or padding, so the
                    // chip's width barely shifts when selection toggles.
                    Text(
                        text = text,
                        color = color,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                        letterSpacing = 0.3.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    )
                }
            }
            else -> {
                // The vertical padding is 7dp, one less than the kind 0 chip, and the font is 13sp
                // instead of 14sp, so the tag is slightly shorter.
                scope.apply {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // When selected, the icon and spacer add 14dp + 3dp = 17dp before the
                        // text, so the tag grows by that much.
                        if (selected) {
                            // The icon has a null content description, and its tint is the text
                            // color at 70% alpha, so it reads as secondary to the label.
                            Icon(
                                Icons.Rounded.Add, null, Modifier.size(14.dp),
                                tint = color.copy(alpha = 0.7f),
                            )
                            Spacer(Modifier.width(3.dp))
                        }
                        Text(
                            text = text,
                            color = color,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.3.sp,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }

    private val color: Color

    private val kind: Int

    private val text: String

    private val selected: Boolean

    /**
     * Because the constructor is private, instances come only from the two create overloads, and
     * kind is therefore only ever 0 or 1.
     */
    private constructor(
        kind: Int,
        selected: Boolean,
        text: String,
        color: Color,
    ) {
        this.kind = kind
        this.selected = selected
        this.color = color
        this.text = text
    }
}
