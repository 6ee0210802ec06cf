/*
 * Clips a Box to a rounded shape and lays out its content with the given alignment. Being static,
 * it can be called without an instance.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** A box clipped to a rounded shape (restart lambda SwitchableContentLambda kind 0 replays `roundedBox`). */
object RoundedBox {
    @JvmStatic
    @Composable
    fun roundedBox(modifier: Modifier, shape: RoundedCornerShape, alignment: Alignment, content: @Composable BoxScope.() -> Any?) {
        // The clip follows the caller's modifier, so padding set there shrinks the clipped area.
        // The content's return value is dropped.
        Box(modifier.clip(shape), contentAlignment = alignment) { content() }
    }
}
