/*
 * Fills the store with three files of known lengths in two folders and runs the storage scan
 * through FloatStateSync, as the statistics page does. It then checks the per-album counts, the
 * byte totals and the progress left in the Compose state. The main looper is drained after the
 * scan, so results posted to it are in place before the assertions run.
 */
package app.album

import android.content.ContentValues
import android.provider.MediaStore
import androidx.compose.runtime.mutableFloatStateOf
import app.ui.screens2.FloatStateSync
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The statistics page's scan, as its scan button runs it (FloatStateSync), on the MediaStore stand-in. */
@RunWith(RobolectricTestRunner::class)
class StorageScanTest {

    @Test
    fun scanReportsCountAndBytesOfEachAlbum() {
        val app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        fun put(folder: String, name: String, bytes: Int) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.RELATIVE_PATH, folder)
            }
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            // Zero-filled bytes are enough because only the length counts. Camera gets 1000 + 3000
            // = 4000 bytes and Screenshots gets 500.
            app.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(bytes)) }
        }
        put("DCIM/Camera/", "a.jpg", 1000)
        put("DCIM/Camera/", "b.jpg", 3000)
        put("Pictures/Screenshots/", "c.jpg", 500)
        val controller = StorageScanController.getInstance(app)
        val progress = mutableFloatStateOf(0f)

        runBlocking { FloatStateSync.syncFloat(controller, progress) }
        ShadowLooper.idleMainLooper()

        val albums = controller.result.value.albumStorageList
        assertEquals(listOf("Camera", "Screenshots"), albums.map { it.albumName })
        assertEquals(listOf(2, 1), albums.map { it.imageCount })
        assertEquals(listOf(4000L, 500L), albums.map { it.storageSize })
        // The mirrored progress state ends at 1f, the scan's completion.
        assertEquals(1f, progress.floatValue)
    }
}
