/*
 * Sets the produceState value to the month groups from GroupImagesByMonth, computed on
 * Dispatchers.Default so the grouping and sorting run off the main thread.
 */
package app.ui.components

import androidx.compose.runtime.ProduceStateScope
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupedImagesProducer(private val images: List<ImageFile>) : suspend (ProduceStateScope<List<MonthInfo>>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<List<MonthInfo>>) {
        scope.value = withContext(Dispatchers.Default, GroupImagesByMonth(this.images))
    }
}
