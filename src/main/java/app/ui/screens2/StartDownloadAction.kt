/*
 * Declares a PickedImage subtype that carries an UpdateInfo.
 */
package app.ui.screens2

import app.ui.components.PickedImage

data class StartDownload(val info: UpdateInfo) : PickedImage()
