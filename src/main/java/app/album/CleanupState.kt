/*
 * Stages of a cleanup run, from idle through analysis and cleaning to completion.
 */
package app.album

enum class CleanupState {
    IDLE,
    ANALYZING,
    READY,
    CLEANING,
    COMPLETED,
}
