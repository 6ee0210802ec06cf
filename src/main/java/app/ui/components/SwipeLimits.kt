/*
 * Gives DrawCardState's checks the names the deck gestures use.
 */
package app.ui.components

/**
 * The deck card's limits as its gesture code reads them: the drag step asks [SwipeLimits] whether
 * the card may go right or left, the release asks [DeckState]; both are the deck's [DrawCardState]
 * (a card after the current one, dealt cards to take back).
 */
typealias SwipeLimits = DrawCardState

typealias DeckState = DrawCardState

/**
 * Maps straight onto isBeforeLast, passing deckSize through.
 */
fun DrawCardState.canSwipeRight(deckSize: Int): Boolean = isBeforeLast(deckSize)

fun DrawCardState.canSwipeLeft(): Boolean = hasDealtCards()
