package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** Fixed content of the source-image deletion dialog. */
object DeletionDialogSingletons {
    /** The confirm button's "删除原图" label ([ComposeSingletons]). */
    val confirmLabel: @Composable RowScope.() -> Unit = { ComposeSingletons.lambda2.invoke(this, currentComposer, 0) }
}
