package app.ui.screens2

/**
 * Copy (kind 0) or move (kind 1) button of the album view's selection bar: [PermissionAction] records which one was
 * asked for in its first state (true for copy) and opens the album picker (its second state).
 */
typealias ClickHandler2 = PermissionAction
