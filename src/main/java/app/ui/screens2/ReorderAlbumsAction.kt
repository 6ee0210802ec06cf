package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The statistics list's last row: room above the navigation bar ([ToolbarComposables]). */
internal object ReorderAlbumsAction {
    @Suppress("UNCHECKED_CAST")
    val content = ToolbarComposables.toolbarContent1 as @Composable LazyItemScope.() -> Unit
}
