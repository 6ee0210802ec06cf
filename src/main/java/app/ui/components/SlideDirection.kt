package app.ui.components

/** Which edge a page-curl or genie transition pulls the card towards (ordinal 0 down, 1 up). */
enum class SlideDirection { DOWN, UP }
