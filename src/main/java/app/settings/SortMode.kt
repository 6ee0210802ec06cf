package app.settings

/** What the deck top bar shows: the card index or its date. */
enum class SortMode { INDEX, DATE }
