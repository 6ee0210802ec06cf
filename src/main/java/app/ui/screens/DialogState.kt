package app.ui.screens

/**
 * The scope the cleanup chooser offers: the whole library (GLOBAL), one album, or the selected
 * photos. PickAlbumAction dispatches on the ordinal in this order.
 */
enum class DialogState { GLOBAL, ALBUM, IMAGE }
