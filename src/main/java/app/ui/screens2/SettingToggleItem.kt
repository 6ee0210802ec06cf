/*
 * Supplies one switch row for a lazy list, with its fixed title and description chosen by kind and
 * the switch tied to a single Boolean state.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import app.ui.common.BooleanStateAction

/** 设置行：按 kind 显示“标签排序与显示”或“推荐屏蔽”，并传入状态的当前值 */
internal class SettingToggleItem(

    private val kind: Int,
    private val titleColor: Long,
    private val descColor: Long,
    private val enabledState: MutableState<Boolean>,
) : app.ui.ColumnContent<LazyItemScope> {
    /**
     * Reading enabledState.value during composition makes the row recompose when the state
     * changes, so the switch always shows the current value; the BooleanStateAction built on the
     * same state is what changes it.
     */
    @Composable override fun invoke(scope: LazyItemScope) {
        // Kind 0 picks the first row and every other kind the second; the rows differ only in
        // their strings and the number passed to BooleanStateAction.
        when (kind) {
            0 -> AlbumItemRows.SettingSwitchRow(
                titleColor, descColor,
                "\u6807\u7b7e\u6392\u5e8f\u4e0e\u663e\u793a",
                "\u8c03\u6574\u56fe\u96c6\u6807\u7b7e\u987a\u5e8f\uff0c\u5f71\u54cd\u4e0b\u6ed1\u5f52\u6863\u65f6\u7684\u6807\u7b7e\u6392\u5217\u3002\n\u5173\u95ed\u53ef\u89c1\u6027\u7684\u56fe\u96c6\u4e0d\u4f1a\u5728\u5f52\u6863\u65f6\u663e\u793a\u3002",
                BooleanStateAction(enabledState, 5),
                enabledState.value
            )
            else -> AlbumItemRows.SettingSwitchRow(
                titleColor, descColor,
                "\u63a8\u8350\u5c4f\u853d",
                "\u5df2\u5c4f\u853d\u7684\u56fe\u96c6\u4e2d\u7684\u7167\u7247\u4e0d\u4f1a\u51fa\u73b0\u5728\u63a8\u8350\u6d41\u4e2d\u3002\n\u9002\u7528\u4e8e\u5df2\u6574\u7406\u597d\u3001\u4e0d\u5e0c\u671b\u518d\u6b21\u63a8\u8350\u7684\u56fe\u96c6\u3002",
                BooleanStateAction(enabledState, 4),
                enabledState.value
            )
        }
    }
}
