package app.ui.components

/** The deck page the card preloading works around. */
data class PageIndex(@JvmField val index: Int)
