/*
 * Groups one calendar month's images with their count and cover. label, yearMonth and toKey format
 * the year and month for display, grouping and identity, and toAlbum exposes the month through the
 * Album model.
 */
package app.ui.components

import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import java.util.Calendar

/**
 * 年月信息：某年某月的图片数量、封面与图片列表，可转换为一个虚拟相册。
 */
data class MonthInfo(
    val year: Int,
    val month: Int,
    val imageCount: Int,
    val coverImageId: Long?,
    val images: List<ImageFile>,
) : PickedImage() {
    // 当年只显示月份，其他年份显示年和月
    val label: String get() {
        // The year is read from the current clock on each access, so the same instance can change
        // label when the year turns over.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Example: for month 3, this gives "3月" in the current year and "<year>年3月" for any other
        // year. The month is printed as stored, without zero-padding.
        return if (this.year == currentYear) "${this.month}月" else "${this.year}年${this.month}月"
    }

    /**
     * No padding is added, so month 3 gives "-3" and month 12 gives "-12".
     */
    val yearMonth: String get() = "${this.year}-${this.month}"

    /**
     * The id comes from toKey, so it is stable. The name comes from label, so it depends on the
     * current year at call time.
     */
    fun toAlbum(): Album {
        return Album(
            id = this.toKey(),
            name = this.label,
            coverImageId = this.coverImageId,
            imageCount = this.imageCount,
        )
    }

    fun toKey(): String {
        return "month_${this.year}_${this.month}"
    }
}
