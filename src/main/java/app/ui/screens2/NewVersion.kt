package app.ui.screens2

/** 检测到新版本 */
internal data class NewVersion(val info: UpdateInfo) : ItemState()
