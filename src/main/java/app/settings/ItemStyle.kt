package app.settings

/** How album tags are picked while sorting; stored under "tag_selection_mode". */
enum class ItemStyle { SWIPE_AUTO, FIXED_TAP, LIST_POPUP }
