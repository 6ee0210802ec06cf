/*
 * Gives the batch-completion screen four filled Material icons under the same names they carry in
 * Icons.Filled; each is a getter, so every read goes back to Icons.Filled instead of a stored
 * field.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** The Material icons the batch-completion screen shows. */
object AppIcons {
    val Assessment: ImageVector get() = Icons.Filled.Assessment
    val CheckCircle: ImageVector get() = Icons.Filled.CheckCircle
    val Flag: ImageVector get() = Icons.Filled.Flag
    val PlayArrow: ImageVector get() = Icons.Filled.PlayArrow
}
