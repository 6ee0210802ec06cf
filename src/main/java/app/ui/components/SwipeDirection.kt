package app.ui.components

/**
 * The direction a card drag is locked to once it passes the touch slop: sideways between cards,
 * up to dismiss, down for the long-press release. The ordinals are read in this order.
 */
enum class SwipeDirection { NONE, HORIZONTAL, UP, DOWN }

/** The same direction under the name the gesture handlers use. */
typealias GestureState = SwipeDirection
