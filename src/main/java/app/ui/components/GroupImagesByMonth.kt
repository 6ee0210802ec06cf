/*
 * Groups images by the calendar month of dateModified and builds one MonthInfo per month. Each
 * MonthInfo holds the year, the month, the image count, the id of the first image after sorting
 * and the sorted list. The months are then ordered with KeyedAlbumComparator.
 */
package app.ui.components

import app.album.KeyedAlbumComparator
import com.drameza.v3.data.model.ImageFile
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope

class GroupImagesByMonth(private val images: List<ImageFile>) : suspend (CoroutineScope) -> List<MonthInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<MonthInfo> {
        // With no images, the method returns at once and no Calendar is created.
        if (images.isEmpty()) return emptyList()
        val cal = Calendar.getInstance()
        // key is "year-month" with a 1-based month
        val groups = LinkedHashMap<String, MutableList<ImageFile>>()
        for (image in images) {
            // Calendar.getInstance uses the default time zone, so that zone decides which month an
            // image near a month boundary falls into.
            cal.timeInMillis = image.dateModified
            val key = cal.get(Calendar.YEAR).toString() + "-" + (cal.get(Calendar.MONTH) + 1)
            var value = groups[key]
            if (value == null) {
                value = ArrayList()
                groups[key] = value
            }
            value.add(image)
        }
        val result = ArrayList<MonthInfo>(groups.size)
        for ((keyMonth, valueList) in groups) {
            // The key holds exactly one dash, so it splits into a year part and a month part.
            val parts = keyMonth.split("-")
            val year = Integer.parseInt(parts[0])
            val month = Integer.parseInt(parts[1])
            val sorted = valueList.sortedWith(SortComparator(1))
            // valueList and sorted hold the same images, so the count is equal. Each group holds
            // at least one image, so the first id is never null here.
            result.add(MonthInfo(year, month, valueList.size, sorted.firstOrNull()?.id, sorted))
        }
        val comparator = SortComparator(0)
        // sortedWith is stable, so months that the comparator ranks as equal keep their first-seen
        // order from the LinkedHashMap.
        return result.sortedWith(KeyedAlbumComparator(comparator, 6))
    }
}
