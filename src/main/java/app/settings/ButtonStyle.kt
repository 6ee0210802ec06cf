package app.settings

/** Swipe style of the deck: cycling cards or dealing them. */
enum class ButtonStyle { SHUFFLE, DRAW }
