/*
 * Tests how originals left behind by a copy-archive are found and deleted. copyArchive seeds a
 * photo listed as another app's and files it through AlbumManager's archive queue, leaving both
 * the original and a copy. cleanUpOriginals runs MultiAction over two Compose states to collect
 * the pending originals. deleteOriginals passes those originals to deleteSourceImages with
 * MainActivityDelegate as the system delete request, which the test answers through
 * answerDeleteRequest. Pending originals are cleared only when the deletion reports success, so a
 * declined request leaves them listed.
 */
package app.screens

import android.content.ContentUris
import android.content.IntentSender
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.album.AlbumManager
import app.album.createAlbum
import app.album.ImageDeleter
import app.album.ImageRepository
import app.ui.MainActivityDelegate
import app.ui.MultiAction
import app.ui.deleteSourceImages
import com.drameza.v3.MainActivity
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The originals a copy-archive leaves, through the deck body's "清理原图" action and TabulaApp's delete of the
 * pending originals, with the app's own system delete request.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OriginalsDeletionTest {
    /**
     * JUnit builds a new instance of the class for each test, so this holds the application of the
     * test that is running.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    @After
    fun tearDown() {
        closeApp()
        // Set back to null after closeApp, so that the next test does not start with this test's
        // repository.
        ImageRepository.instance = null
    }

    /** a.jpg, another app's photo, filed into 旅行: the store won't move it, so it is copied and the original stays. */
    private fun copyArchive(): Uri {
        val original = addPhoto("a.jpg")
        // Listing the id in othersPhotos marks the photo as another app's, which is what leads to
        // a copy rather than a move.
        MediaStoreStandIn.othersPhotos += ContentUris.parseId(original)
        // drainArchiveQueue runs inside runBlocking, so the copy exists before copyArchive returns
        // and names() reads the store.
        runBlocking {
            AlbumManager.getInstance(app).apply {
                queueArchive(ContentUris.parseId(original), original.toString(), "旅行", "旅行")
                drainArchiveQueue()
            }
        }
        return original
    }

    /**
     * Each row's RELATIVE_PATH and DISPLAY_NAME are joined, so "DCIM/Camera/" and "a.jpg" give
     * "DCIM/Camera/a.jpg". Rows come in store order, so callers sort before comparing more than
     * one.
     */
    private fun names(): List<String> = app.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DISPLAY_NAME), null, null, null,
    )!!.use { c -> List(c.count) { c.moveToNext(); c.getString(0) + c.getString(1) } }

    /** "清理原图" as the deck's body builds it, over TabulaApp's pending originals and its dialog flag. */
    private fun ComposeDriver.cleanUpOriginals(): List<ImageFile> {
        val pending = mutableStateOf<List<ImageFile>?>(null)
        val showDialog = mutableStateOf(false)
        // MultiAction runs on the activity's lifecycleScope, whose work waitUntil then lets
        // proceed.
        MultiAction(activity.lifecycleScope, AlbumManager.getInstance(app), activity, pending, showDialog).invoke()
        // pending starts as null, and any list, even an empty one, marks the lookup finished.
        waitUntil { pending.value != null }
        // Either the dialog is asked for, or nothing was found.
        assertTrue(showDialog.value || pending.value!!.isEmpty())
        return pending.value!!
    }

    /** The originals dialog's "删除": TabulaApp's deleteSourceImages with the activity's system delete request. */
    @Suppress("UNCHECKED_CAST")
    private fun ComposeDriver.deleteOriginals(images: List<ImageFile>, allow: Boolean): Boolean {
        var outcome: Boolean? = null
        val manager = AlbumManager.getInstance(app)
        // The unchecked cast treats the delegate as a function that takes an IntentSender and a
        // result callback.
        deleteSourceImages(
            activity.lifecycleScope, ImageDeleter(activity),
            MainActivityDelegate(activity as MainActivity, 1) as (IntentSender, (Boolean) -> Unit) -> Unit, images,
        ) { deleted ->
            if (deleted) manager.clearPendingSourceImages(activity)
            // Pending sources are cleared only when deleted is true, so a declined request leaves
            // them pending.
            outcome = deleted
        }
        // The request must have been launched before it can be answered.
        waitUntil { shadowOf(activity).lastIntentSenderRequest != null }
        answerDeleteRequest(allow)
        waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun theOriginalOfACopyArchiveIsFoundAndDeletedOnceTheUserAllows() {
        copyArchive()
        // The copy lands in Pictures/Tabula/旅行/ while the original stays in DCIM/Camera/, and
        // sorting fixes the order for the comparison.
        assertEquals(listOf("DCIM/Camera/a.jpg", "Pictures/Tabula/旅行/a.jpg"), names().sorted())
        val screen = startApp()

        val originals = screen.cleanUpOriginals()
        assertEquals(listOf("a.jpg"), originals.map { it.displayName })
        assertTrue(screen.deleteOriginals(originals, allow = true))

        assertEquals(listOf("Pictures/Tabula/旅行/a.jpg"), names())
        assertTrue(runBlocking { AlbumManager.getInstance(app).getPendingSourceImages() }.isEmpty())
        // A second pass finds no originals and says so in a toast.
        assertTrue(screen.cleanUpOriginals().isEmpty())
        assertEquals("没有需要清理的原图", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun askingEachTimeTheGalleryOffersTheOriginalsOfAPhotoFiledFromTheDeckAndDeletesThemOnceAllowed() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "旅行", null, null) }
        MediaStoreStandIn.othersPhotos += ContentUris.parseId(addPhoto("a.jpg"))
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }

        // Filed into 旅行 from the deck: another app's photo is copied, its original stays.
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)
        // Lets 3500 ms pass for the filing, then polls until the store holds both the original and
        // the copy.
        deck.advance(3500)
        deck.waitUntil { names().size == 2 }
        deck.tap("图库")
        // The 图库 tab offers "删除原图" for the single original.
        deck.waitUntil { deck.has("删除原图") && deck.has("共 1 张") }
        deck.tap("删除")
        deck.waitUntil { shadowOf(deck.activity).lastIntentSenderRequest != null }
        deck.answerDeleteRequest(allow = true)

        deck.waitUntil { names() == listOf("Pictures/Tabula/旅行/a.jpg") }
        assertEquals("已删除 1 张原图", ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { AlbumManager.getInstance(app).getPendingSourceImages() }.isEmpty())
    }

    @Test
    fun aDeclinedRequestKeepsTheOriginalPending() {
        copyArchive()
        val screen = startApp()

        assertFalse(screen.deleteOriginals(screen.cleanUpOriginals(), allow = false))

        // When the request is declined, both files remain and the original is still pending.
        assertEquals(2, names().size)
        assertEquals(1, runBlocking { AlbumManager.getInstance(app).getPendingSourceImages() }.size)
    }
}
