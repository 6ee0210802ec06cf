/*
 * Builds a SemaphoreSegment linked to prev with the given id and 0 as the third argument; INSTANCE
 * offers a single shared factory.
 */
package app.ui.screens

import kotlinx.coroutines.sync.SemaphoreSegment

class SemaphoreSegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun `invoke`(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        val INSTANCE: SemaphoreSegmentFactory = SemaphoreSegmentFactory()
    }
}
