package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The disclaimer's button labels: the [DialogComposables] lambdas. */
@Suppress("UNCHECKED_CAST")
object DisclaimerComposables {
    /** "我已知晓，开始使用" on the accept button. */
    val buttonContent = DialogComposables.dialogContent1 as @Composable RowScope.() -> Unit

    /** "请先阅读完以上内容" on the button while the text has not been read to the end. */
    val waitContent = DialogComposables.dialogContent2 as @Composable RowScope.() -> Unit
}
