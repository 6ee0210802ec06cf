package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.ComposableLambdas

/** The disclaimer's button labels. */
object DisclaimerComposables {
    /** "我已知晓，开始使用" on the accept button. */
    val buttonContent: @Composable RowScope.() -> Unit = { ComposableLambdas(0x14)(this) }

    /** "请先阅读完以上内容" on the button while the text has not been read to the end. */
    val waitContent: @Composable RowScope.() -> Unit = { ComposableLambdas(0x15)(this) }
}
