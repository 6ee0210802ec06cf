package app.ui.screens2

import android.net.Uri

/** 可以安装，携带目标 URI */
internal data class InstallReady(val uri: Uri) : ItemState()
