/*
 * Lists the screens in a fixed order; DECK is the one AnimatedScreenHost draws with no overlay.
 * Inserting or moving an entry shifts every later ordinal.
 */
package app.navigation

/**
 * The app's screens. TabulaApp's base/overlay table and NavigateAction's back map are keyed on the
 * ordinals, so the declaration order is part of the contract.
 */
enum class AppScreen {
    DISCLAIMER,
    ONBOARDING,
    PERSONALIZATION,
    DECK,
    RECYCLE_BIN,
    SETTINGS,
    ABOUT,
    SUPPORT,
    STATISTICS,
    ALBUM_VIEW,
    SYSTEM_ALBUM_VIEW,
    VIBRATION_SOUND,
    DISPLAY_SETTINGS,
    LAB,
    REMINDER_SETTINGS,
    HIDDEN_ALBUMS,
    OTHER_ALBUMS,
    PRIVACY_POLICY,
    TUTORIAL
}
