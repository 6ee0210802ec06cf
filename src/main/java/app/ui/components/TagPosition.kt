/*
 * Pairs a layout's coordinates with a Long update timestamp.
 */
package app.ui.components

import androidx.compose.ui.layout.LayoutCoordinates

data class TagPosition(
    val coordinates: LayoutCoordinates,
    val updatedAt: Long,
)
