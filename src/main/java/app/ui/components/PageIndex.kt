package app.ui.components

/** The deck page the card preloading works around. */
data class PageIndex(val index: Int)
