package app.ui.components

import com.drameza.v3.data.model.ImageFile

/**
 * A data-class snapshot of a dealing position. currentIndex points into a deck that callers pass
 * in, and the helpers read the card at currentIndex, +1 and +2, returning null past the deck's end
 * instead of throwing. The secondary constructor starts with an empty stack and no returning or
 * exiting card. hasDealtCards needs both a non-empty dealtStack and currentIndex above 0.
 */
data class DrawCardState(
    @JvmField val currentIndex: Int,
    @JvmField val dealtStack: List<DealtCard>,
    val returningCard: DealtCard?,
    val exitingRightCard: Long?
) {
    constructor(currentIndex: Int)
            : this(
        currentIndex = currentIndex,
        dealtStack = emptyList(),
        returningCard = null,
        exitingRightCard = null
    )

    fun isBeforeLast(deckSize: Int): Boolean {
        return currentIndex < deckSize - 1
    }

    fun hasDealtCards(): Boolean {
        return dealtStack.isNotEmpty() && currentIndex > 0
    }

    fun currentCard(deck: List<ImageFile>): ImageFile? {
        return if (currentIndex < deck.size) deck[currentIndex] else null
    }

    fun nextCard(deck: List<ImageFile>): ImageFile? {
        return if (currentIndex + 1 < deck.size) deck[currentIndex + 1] else null
    }

    fun cardAfterNext(deck: List<ImageFile>): ImageFile? {
        return if (currentIndex + 2 < deck.size) deck[currentIndex + 2] else null
    }
}
