package app.screens

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.AppScreen
import app.settings.SettingsStore
import screens.SelectionSheet
import kotlinx.coroutines.runBlocking
import com.drameza.v3.data.model.Album
import app.ui.FeedbackActions
import app.album.ImageRepository
import app.album.AlbumManager
import app.ui.NavigateAction
import app.ui.SystemBucketLoader
import app.ui.screens2.SystemAlbumViewScreen
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The system-album view and the other-albums list on the MediaStore stand-in, used by taps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SystemAlbumScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        unstickUiDispatcher()
        // The singletons outlive a test; each test starts from a fresh application.
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        ImageRepository.instance = null
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    private fun insertPhoto(folder: String, name: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Runs the main looper until [done] holds (loads run on the IO dispatcher), at most [ms]. Each
     * round draws the window, which is when Compose measures what changed.
     */
    private fun idleUntil(ms: Long = 20000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        val window = activity.window.decorView
        do {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun composeView(view: View = activity.window.decorView): View? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk((composeView() as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(): List<String> = nodes().flatMap { it.labels() }

    /** A finger tap on the middle of the node labelled [label]. */
    private fun tap(label: String) {
        val node = nodes().first { label in it.labels() }
        val view = composeView()!!
        val centre = node.boundsInRoot.center
        val start = SystemClock.uptimeMillis()
        for ((action, t) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L)) {
            val event = MotionEvent.obtain(start, start + t, action, centre.x, centre.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper()
        }
        idleUntil(1500)
    }

    @Test
    fun systemAlbumShowsItsBucketAndATapOpensTheViewerOnThatPhoto() {
        insertPhoto("DCIM/Camera/", "a.jpg")
        insertPhoto("DCIM/Camera/", "b.jpg")
        insertPhoto("DCIM/Camera/", "c.jpg")
        insertPhoto("Pictures/Screenshots/", "s.jpg")
        val currentScreen = mutableStateOf(AppScreen.SYSTEM_ALBUM_VIEW)
        val bucket = mutableStateOf<String?>("Camera")
        activity.setContent {
            val photos = remember { mutableStateOf(emptyList<ImageFile>()) }
            LaunchedEffect(bucket.value) { SystemBucketLoader(bucket, photos, activity).invoke(this) }
            SystemAlbumViewScreen(bucket.value ?: "", photos.value, remember { NavigateAction(currentScreen, 4) }, true, true, true, 100)
        }
        idleUntil { "3 张照片" in texts() }

        assertTrue(texts().toString(), "Camera" in texts() && "3 张照片" in texts())
        assertFalse("s.jpg" in texts())

        // Newest first, all written in the same second: the grid keeps the store's order.
        val grid = texts().filter { it.endsWith(".jpg") }
        assertEquals(texts().toString(), 3, grid.size)
        tap(grid[1])
        idleUntil { "2 / 3" in texts() }
        assertTrue(texts().toString(), "2 / 3" in texts())

        // Back closes the viewer first, then the screen's own back arrow returns to the deck.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { "2 / 3" !in texts() }
        assertFalse("2 / 3" in texts())
        tap("返回")
        assertEquals(AppScreen.DECK, currentScreen.value)
    }

    @Test
    fun otherAlbumsListsTheAlbumsWithCountsAndATapOpensOne() {
        insertPhoto("DCIM/Camera/", "a.jpg")
        insertPhoto("DCIM/Camera/", "b.jpg")
        insertPhoto("Pictures/Screenshots/", "s.jpg")
        val manager = AlbumManager.getInstance(app)
        val images = runBlocking {
            manager.refresh()
            ImageRepository(app).loadAllImages(app)
        }
        val opened = mutableListOf<Album>()
        activity.setContent {
            SelectionSheet(manager.albums.value, images, { opened += it }, remember { FeedbackActions(activity, 0) }, {})
        }
        idleUntil { "Screenshots" in texts() }

        assertTrue(texts().toString(), listOf("Camera", "2 张照片", "Screenshots", "1 张照片").all { it in texts() })
        tap("Screenshots")
        assertEquals(listOf("Screenshots"), opened.map { it.name })
    }
}
