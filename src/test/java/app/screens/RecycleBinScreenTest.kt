/*
 * Tests the recycle bin as reached from the deck. setUp adds three photos and registers a new
 * ImageRepository as the shared instance. It records the files of a.jpg and b.jpg and then sends
 * those two photos to the bin through deleteImage, while c.jpg stays in the library. Tests act on
 * the bin screen and then check the bin through loadRecycleBin, the store's row count and whether
 * the files exist. Permanent deletion goes through the system request that answerDeleteRequest
 * answers, so a declined request must leave all three rows.
 */
package app.screens

import android.net.Uri
import android.provider.MediaStore
import app.album.ImageRepository
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The recycle bin, opened from the deck: list, restore, permanent delete through the system request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecycleBinScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var repository: ImageRepository
    private lateinit var files: List<File>

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // Also set as ImageRepository.instance; tearDown sets it back to null.
        repository = ImageRepository(app).also { ImageRepository.instance = it }
        // a.jpg and b.jpg sent to the bin the way the deck does; c.jpg stays in the library.
        val uris = listOf("a.jpg", "b.jpg", "c.jpg").map { addPhoto(it) }
        // The file paths are read from the DATA column before the photos are binned, so that later
        // tests can check whether the files are gone from disk.
        files = uris.take(2).map(::fileOf)
        runBlocking {
            // Filtering by name means that only a.jpg and b.jpg are binned.
            repository.loadAllImages(app).filter { it.displayName != "c.jpg" }.forEach { repository.deleteImage(it) }
        }
    }

    @After
    fun tearDown() {
        closeApp()
        ImageRepository.instance = null
    }

    private fun openBin(): ComposeDriver = startApp().apply {
        tapTop("回收站")
        // Waits until the bin's count "2 张" shows.
        waitUntil { topmost("2 张") != null }
        advance(1500) // the screen's slide-in, so that touches land where the photos end up
    }

    private fun binNames() = runBlocking { repository.loadRecycleBin() }.map { it.displayName }

    private fun fileOf(uri: Uri): File = app.contentResolver
        .query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
        .use { it.moveToFirst(); File(it.getString(0)) }

    /**
     * Counts every row in the store, binned or not: 3 after setUp, and 1 once a.jpg and b.jpg are
     * deleted for good.
     */
    private fun storeCount() = app.contentResolver
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    private fun ComposeDriver.deleteBoth() {
        // A long press starts selection on a.jpg, and a tap adds b.jpg, before "删除所选" and the
        // dialog's "删除".
        longPress("a.jpg")
        tapTop("b.jpg")
        tapTop("删除所选")
        tapTop("删除")
    }

    @Test
    fun binnedPhotosAreListedAndARestoredOneReturnsToTheLibrary() {
        val screen = openBin()
        assertTrue(screen.topmost("a.jpg") != null && screen.topmost("b.jpg") != null)

        screen.longPress("a.jpg")
        screen.tapTop("恢复所选")
        // a.jpg leaves the bin, and the count falls to "1 张".
        screen.waitUntil { binNames() == listOf("b.jpg") && screen.topmost("1 张") != null }
        assertTrue(runBlocking { repository.loadAllImages(app) }.any { it.displayName == "a.jpg" })
    }

    @Test
    fun theViewerRestoresThePhotoOnShowAndDeletesTheLastForGoodAfterItsConfirmation() {
        val screen = openBin()
        screen.tapTop("a.jpg")
        // The viewer's labels are matched with their leading space, as " 恢复" and " 永久删除".
        screen.waitUntil { screen.has(" 恢复") }
        screen.tap(" 恢复")
        screen.waitUntil { binNames() == listOf("b.jpg") && screen.has("1 / 1") }

        screen.tap(" 永久删除")
        screen.tapTop("删除")
        screen.answerDeleteRequest(allow = true)
        screen.waitUntil { binNames().isEmpty() && screen.has("回收站是空的") }
        // Two rows remain, the restored a.jpg and c.jpg, because b.jpg was deleted.
        assertEquals(2, storeCount())
    }

    @Test
    fun aPinchedPhotoInTheViewerPansWithOneFinger() {
        val screen = openBin()
        screen.tapTop("a.jpg")
        screen.waitUntil { screen.has(" 恢复") }
        screen.pinch(0.5f, 0.5f, 100f, 300f)
        val zoomed = screen.topmost("a.jpg")!!.positionInRoot
        screen.swipe(0.5f, 0.5f, 0.3f, 0.4f)
        val panned = screen.topmost("a.jpg")!!.positionInRoot
        // Still zoomed in (its left edge off screen) and moved left and up with the finger.
        assertTrue(zoomed.x < -100 && panned.x < zoomed.x - 50 && panned.y < zoomed.y - 20)
    }

    @Test
    fun twoPhotosDeletedForGoodLeaveTheStoreOnceTheUserAllows() {
        val screen = openBin()
        screen.deleteBoth()
        screen.answerDeleteRequest(allow = true)
        screen.waitUntil { binNames().isEmpty() && screen.has("回收站是空的") }

        // Only c.jpg is left in the store, and neither binned file is on disk.
        assertEquals(1, storeCount())
        assertTrue(files.none { it.exists() })
    }

    @Test
    fun aDeclinedDeleteRequestKeepsThePhotos() {
        val screen = openBin()
        screen.deleteBoth()
        screen.answerDeleteRequest(allow = false)
        // Lets 500 ms pass, so that any late deletion would show before the checks.
        screen.advance(500)

        // All three rows, both files and both bin entries remain.
        assertEquals(3, storeCount())
        assertTrue(files.all { it.exists() })
        assertEquals(2, binNames().size)
    }

    @Test
    fun emptyingTheBinDeletesAllItsPhotosOnceTheUserAllows() {
        val screen = openBin()
        // The first "清空" is the bin's button, and the second is the confirmation's.
        screen.tapTop("清空")
        screen.tapTop("清空")
        screen.answerDeleteRequest(allow = true)
        screen.waitUntil { binNames().isEmpty() && screen.has("回收站是空的") }

        assertEquals(1, storeCount())
    }

    @Test
    fun withDeleteConfirmationOffEmptyingGoesStraightToTheSystemRequest() {
        SettingsStore.forContext(app).prefs.edit().putBoolean("delete_confirm", false).commit()
        val screen = openBin()
        screen.tapTop("清空")
        // There is no dialog: the system request is answered straight after the single tap.
        screen.answerDeleteRequest(allow = true)
        screen.waitUntil { binNames().isEmpty() && screen.has("回收站是空的") }
    }
}
