package app.ui.screens2

/**
 * A click in the deck's overflow menu (DropdownMenuContent's "继续上次清理", kind 1): [DismissAction] closes the menu
 * and runs the callback.
 */
typealias MenuItemClickAction = DismissAction
