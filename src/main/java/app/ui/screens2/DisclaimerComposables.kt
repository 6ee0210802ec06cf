package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The disclaimer's button labels: the [DialogComposables] lambdas. */
object DisclaimerComposables {
    /** "我已知晓，开始使用" on the accept button. */
    val buttonContent: @Composable RowScope.() -> Unit = { DialogComposables.dialogContent1.invoke(this, currentComposer, 0) }

    /** "请先阅读完以上内容" on the button while the text has not been read to the end. */
    val waitContent: @Composable RowScope.() -> Unit = { DialogComposables.dialogContent2.invoke(this, currentComposer, 0) }
}
