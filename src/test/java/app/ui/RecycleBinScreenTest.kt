package app.ui

import android.content.ContentValues
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.album.AlbumManager
import app.album.ImageDeleter
import app.album.ImageRepository
import app.navigation.AppScreen
import app.screens.RecycleBinScreen
import app.settings.SettingsStore
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The recycle bin as TabulaApp shows it, on the MediaStore stand-in: list, restore, permanent delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecycleBinScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var repository: ImageRepository
    private val bin = mutableStateOf(emptyList<ImageFile>())
    private val allImages = mutableStateOf(emptyList<ImageFile>())
    private val deckImages = mutableStateOf(emptyList<ImageFile>())
    private var request: Pair<IntentSender, (Boolean) -> Unit>? = null
    private lateinit var root: View
    private var screen: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        repository = ImageRepository(app).also { ImageRepository.instance = it }
    }

    /** The screen's composition and its coroutines end with the test. */
    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        ImageRepository.instance = null
    }

    /** Photos a.jpg, b.jpg, c.jpg; the first [binned] of them sent to the bin the way the deck does. */
    private fun photos(binned: Int): List<ImageFile> = runBlocking {
        for (name in listOf("a.jpg", "b.jpg", "c.jpg")) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
            }
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val images = repository.loadAllImages(app).sortedBy { it.displayName }
        images.take(binned).forEach { repository.deleteImage(it) }
        bin.value = repository.loadRecycleBin()
        allImages.value = repository.loadAllImages(app)
        deckImages.value = allImages.value
        images
    }

    private fun show() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }
        val activity = controller.get()
        activity.setContent {
            val albums = AlbumManager.getInstance(activity).albums.collectAsState()
            RecycleBinScreen(
                albums, rememberCoroutineScope(), repository, ImageDeleter(activity),
                { sender, onResult -> request = sender to onResult }, bin, allImages, deckImages,
                mutableStateOf(AppScreen.RECYCLE_BIN), mutableStateOf(true), mutableStateOf(true),
                mutableStateOf(true), mutableIntStateOf(100),
            )
        }
        root = activity.window.decorView
        settle()
    }

    /** Lets the main looper and the IO work run, until [done] holds (at most 10 s). */
    private fun settle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            repeat(5) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun binNames(): List<String> = runBlocking { repository.loadRecycleBin() }.map { it.displayName }

    /** The user's "Allow" on the system delete request the screen made. */
    private fun approve() {
        val (sender, onResult) = request!!
        val intent = shadowOf((sender as RoboIntentSender).pendingIntent).savedIntent
        MediaStoreStandIn.approveDeleteRequest(app, intent)
        onResult(true)
    }

    private fun nodes(): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(find(root)!!.semanticsOwner.rootSemanticsNode)
    }

    /** The node showing [label] as text or content description, or null. */
    private fun node(label: String): SemanticsNode? = nodes().lastOrNull { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
    }

    private fun tap(label: String) {
        node(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun longPress(label: String) {
        node(label)!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle()
    }

    private fun fileOf(uri: Uri): File = app.contentResolver
        .query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
        .use { it.moveToFirst(); File(it.getString(0)) }

    private fun storeCount(): Int = app.contentResolver
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun binnedPhotosAreListedAndARestoredOneReturnsToTheLibrary() {
        photos(binned = 2)
        show()
        assertTrue(node("a.jpg") != null && node("b.jpg") != null)
        assertNull(node("c.jpg"))

        longPress("a.jpg")
        tap("恢复所选")
        settle { binNames() == listOf("b.jpg") }

        assertNull(node("a.jpg"))
        assertEquals(listOf("b.jpg"), binNames())
        assertTrue(runBlocking { repository.loadAllImages(app) }.any { it.displayName == "a.jpg" })
        assertTrue(allImages.value.any { it.displayName == "a.jpg" })
    }

    private fun deleteBothFromTheBin(): List<File> {
        val files = photos(binned = 2).take(2).map { fileOf(it.uri) }
        show()
        longPress("a.jpg")
        tap("b.jpg")
        tap("删除所选")
        tap("删除")
        return files
    }

    @Test
    fun twoPhotosDeletedForGoodLeaveTheStoreOnceTheUserAllows() {
        val files = deleteBothFromTheBin()
        approve()
        settle { binNames().isEmpty() }

        assertEquals(1, storeCount())
        assertTrue(files.none { it.exists() })
        assertTrue(binNames().isEmpty())
        assertNull(node("a.jpg"))
    }

    @Test
    fun aDeclinedDeleteRequestKeepsThePhotos() {
        val files = deleteBothFromTheBin()
        request!!.second(false)
        settle()

        assertEquals(3, storeCount())
        assertTrue(files.all { it.exists() })
        assertEquals(2, binNames().size)
        assertFalse(node("a.jpg") == null)
    }

    @Test
    fun emptyingTheBinDeletesAllItsPhotosOnceTheUserAllows() {
        photos(binned = 2)
        show()
        tap("清空")
        tap("清空")
        approve()
        settle { binNames().isEmpty() }

        assertEquals(1, storeCount())
        assertTrue(binNames().isEmpty())
        assertTrue(node("回收站是空的") != null)
    }
}

