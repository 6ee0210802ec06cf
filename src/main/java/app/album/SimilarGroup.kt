package app.album

import com.drameza.v3.data.model.ImageFile

data class SimilarGroup(
    @JvmField val images: List<ImageFile>,
    @JvmField val startTime: Long,
    val endTime: Long,
    /** The key the group was saved under: a restored group keeps it when one of its photos has gone to the bin. */
    private val savedKey: String? = null
) {
    val minDate: Long get() = startTime
    val maxDate: Long get() = endTime

    fun buildKey(): String = savedKey ?: stableKey

    /**
     * 生成稳定的标识 key（基于起始时间和首个成员 ID）
     */
    val stableKey: String
        get() {
            // An empty group uses 0, e.g. startTime 1000 gives "1000_0".
            val firstId = images.firstOrNull()?.id ?: 0L
            return "${startTime}_$firstId"
        }
}
