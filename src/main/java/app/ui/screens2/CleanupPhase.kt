/*
 * Two deck-screen modes, with BROWSING first by ordinal.
 */
package app.ui.screens2

/** Deck screen mode: browsing the batch, or the batch is done. */
enum class CleanupPhase {
    BROWSING,
    COMPLETED,
}
