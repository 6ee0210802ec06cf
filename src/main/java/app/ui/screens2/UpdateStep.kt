package app.ui.screens2

/** A step the update dialog asks for, such as installing the downloaded APK ([InstallRequest]). */
abstract class UpdateStep : UpdateStatus()
