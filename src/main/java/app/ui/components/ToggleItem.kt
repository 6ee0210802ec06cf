/*
 * Pairs a DialogState with a label and an optional icon; equality compares all three.
 */
package app.ui.components

import app.ui.screens.DialogState
import androidx.compose.ui.graphics.vector.ImageVector

data class ToggleItem(val mode: DialogState, val label: String, val icon: ImageVector?) {
}
