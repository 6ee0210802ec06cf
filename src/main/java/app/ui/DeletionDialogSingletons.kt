package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Fixed content of the source-image deletion dialog. */
object DeletionDialogSingletons {
    val confirmLabel: @Composable RowScope.() -> Unit = { Text(text = "删除", color = Color(0xFFFF9F0A)) }
}
