package app.ui.screens2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Fixed pieces of the album view (its ComposableSingletons). */
object AlbumViewComposables {
    /** Label of the photo menu item that makes the photo the album cover. */
    val photoMenuItemText: @Composable () -> Unit = { Text("设为封面") }
}
