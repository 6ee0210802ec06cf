/*
 * Holds the statistics list's last item as a LazyItemScope lambda, which only invokes
 * ToolbarComposables.toolbarContent1 with this scope, the current composer and 0.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The statistics list's last row: room above the navigation bar ([ToolbarComposables]). */
internal object ReorderAlbumsAction {
    val content: @Composable LazyItemScope.() -> Unit = { ToolbarComposables.toolbarContent1.invoke(this, currentComposer, 0) }
}
