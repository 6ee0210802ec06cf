package app.ui.screens2

/** Update states that carry something to act on: a new version ([NewVersion]) or a downloaded APK ([InstallReady]). */
abstract class ItemState : UpdateStatus()
