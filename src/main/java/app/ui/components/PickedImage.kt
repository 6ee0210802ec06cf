package app.ui.components

/**
 * What a picker hands on: the month the clean-up chooser opens its dialog for ([MonthInfo]), or the update
 * download to start (StartDownload).
 */
open class PickedImage
