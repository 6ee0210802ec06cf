/*
 * Stores p1 under key p0 in the shared snapshot map, replacing any earlier entry; both kind
 * branches do the same.
 */
package app.ui.screens2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.ui.components.TagPosition

class TagPositionPutLambda(
    private val positions: SnapshotStateMap<Int, TagPosition>,
    private val kind: Int
) {

    operator fun invoke(p0: Int, p1: TagPosition) {
        when (kind) {
            0 -> positions[p0] = p1
            else -> positions[p0] = p1
        }
    }
}
