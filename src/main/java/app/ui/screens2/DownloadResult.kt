package app.ui.screens2

/** The screens' name for [app.state.DownloadResult]. */
typealias DownloadResult = app.state.DownloadResult
