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
import app.settings.SettingsStore
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        repository = ImageRepository(app).also { ImageRepository.instance = it }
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
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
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

    /** Lets the IO work and the main looper run until the screen is still. */
    private fun settle() = repeat(10) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(30)
    }

    private fun nodes(): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(find(root)!!.semanticsOwner.rootSemanticsNode)
    }

    /** The node showing [label] as text or content description, or null. */
    private fun node(label: String): SemanticsNode? = nodes().firstOrNull { n ->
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

        assertNull(node("a.jpg"))
        assertEquals(listOf("b.jpg"), runBlocking { repository.loadRecycleBin() }.map { it.displayName })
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
        val (sender, onResult) = request!!
        val intent = shadowOf((sender as RoboIntentSender).pendingIntent).savedIntent
        assertEquals(2, MediaStoreStandIn.approveDeleteRequest(app, intent))
        onResult(true)
        settle()

        assertEquals(1, storeCount())
        assertTrue(files.none { it.exists() })
        assertTrue(runBlocking { repository.loadRecycleBin() }.isEmpty())
        assertNull(node("a.jpg"))
    }

    @Test
    fun aDeclinedDeleteRequestKeepsThePhotos() {
        val files = deleteBothFromTheBin()
        request!!.second(false)
        settle()

        assertEquals(3, storeCount())
        assertTrue(files.all { it.exists() })
        assertEquals(2, runBlocking { repository.loadRecycleBin() }.size)
        assertFalse(node("a.jpg") == null)
    }
}

// Until MultiAction is in the build: AlbumListContent's handlers and call, without the "清空" action.
@androidx.compose.runtime.Composable
private fun RecycleBinScreen(
    albums: androidx.compose.runtime.State<List<com.drameza.v3.data.model.Album>>,
    scope: kotlinx.coroutines.CoroutineScope,
    repository: ImageRepository,
    deleter: ImageDeleter,
    onRequest: (IntentSender, (Boolean) -> Unit) -> Unit,
    bin: androidx.compose.runtime.MutableState<List<ImageFile>>,
    all: androidx.compose.runtime.MutableState<List<ImageFile>>,
    deck: androidx.compose.runtime.MutableState<List<ImageFile>>,
    current: androidx.compose.runtime.MutableState<AppScreen>,
    a: androidx.compose.runtime.MutableState<Boolean>,
    b: androidx.compose.runtime.MutableState<Boolean>,
    c: androidx.compose.runtime.MutableState<Boolean>,
    volume: androidx.compose.runtime.MutableIntState,
) = app.ui.screens2.render(
    bin.value, ImageDeleteHandler(scope, bin, all, albums, deck, repository),
    ImageActionHandler(scope, bin, repository, deleter, onRequest, 0),
    ImageActionHandler(scope, bin, repository, deleter, onRequest, 1), {}, {}, a.value, b.value, c.value, volume.intValue,
)
