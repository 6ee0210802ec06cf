package app.ui.screens2

/** A selection key in the album view's grid: the photo's MediaStore id. */
typealias ItemKey = Long
