/*
 * Gives the deck card's callbacks names that say what they do for the deck, and adds one small
 * action that clears a genie target. Each alias is only another name for the class that does the
 * work, so its constructor takes the same values in the same order and calling it runs that
 * class's code. DeckStateAction is a () -> Unit, so it can be passed wherever a callback with no
 * arguments is expected.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState

// The deck card's callbacks as DeckContentLambda builds them from its values and state holders
// (see rememberDeckContent for which is which). A clean-up session (an AlbumCleanupEngine, album or
// month) is started by the clean-up loaders.

/**
 * "Another batch" on the completion screen is [LaunchAlbumEffect] (its 26 values in the same order): during a
 * clean-up (isEditable) the engine's next batch of the album or month (AlbumDetailSetup), else the deck's next
 * batch (AlbumPreviewSetup).
 */
typealias BatchContinueAction = LaunchAlbumEffect

/**
 * Back during a clean-up session (kind 2) is [DismissAction]: the clean-up's hand-back, then the clean-up sheet (its
 * dialog state) shows over it, to choose another album or month or, dismissed, to leave the session.
 */
typealias DeckBackAction = DismissAction

/**
 * The card moved to an index (dealt, turned or taken back) is [PageSelectionHandler] (its 18 values in the same
 * order): inside the batch the deck follows and a card dealt forward counts as reviewed; past the last card a
 * clean-up brings its next batch (TagReorderCoroutine), else the batch is over (COMPLETED).
 */
typealias DeckSwipeHandler = PageSelectionHandler

/**
 * The card went up: [TrashImageAction] (its 25 values in the same order) takes it out of the batch and holds it for
 * undo, the one held before going to the recycle bin; the batch's last card going brings a clean-up's next batch.
 */
typealias DeckCardHandler = TrashImageAction

/**
 * A tap on an album of the fixed tag row files the card on top there and turns to the next card: [AddToAlbumAction]
 * (its 14 values in the same order).
 */
typealias CurrentImageHandler = AddToAlbumAction

/**
 * The card was let go over an album: [AddImageAction] (its 29 values in the same order) files it there and takes it
 * out of the batch; the batch's last card filed brings a clean-up's next batch.
 */
typealias DeckCardPairHandler = AddImageAction

/** Kind 0: the genie into an album target is over; the target it was running for ([state]) clears. */
class DeckStateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Clearing the state is the whole action. Any composable that reads this state recomposes
        // without a target.
        state.value = null
    }
}
