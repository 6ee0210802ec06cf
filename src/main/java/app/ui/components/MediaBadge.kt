package app.ui.components

/** A badge label drawn on a card ("HDR", "LIVE"); MediaBadgeRow draws a list of them. */
typealias MediaBadge = String
