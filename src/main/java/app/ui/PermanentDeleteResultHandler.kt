/*
 * Receives the Boolean outcome of a permanent delete. On success it drops the deleted images from
 * the shown and selected lists, reloads the repository in the background and toasts the count.
 * Otherwise it toasts a failure.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermanentDeleteResultHandler(
    private val deletedImages: ArrayList<ImageFile>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val images: MutableState<List<ImageFile>>,
    private val selectedImages: MutableState<List<ImageFile>>,
    private val repository: AlbumManager
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Matching by id removes copies that are equal by id even when they are different
            // objects.
            val deletedIds = deletedImages.map { it.id }.toSet()
            images.value = images.value.filter { it.id !in deletedIds }
            selectedImages.value = selectedImages.value.filter { it.id !in deletedIds }
            // reload is launched, not awaited, so the toast shows before reloading ends.
            scope.launch {
                repository.reload()
            }
            Toast.makeText(context, "已永久删除 ${deletedImages.size} 张图片", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show()
        }
    }
}
