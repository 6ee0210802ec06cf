package app.screens

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.actions.PhotoSaveAction
import app.album.AlbumCoverProvider
import app.album.AlbumManager
import app.album.CleanupRepository
import app.album.ImageRepository
import app.album.RecommendationEngine
import app.settings.ButtonStyle
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.ui.ImageRemovalTask
import app.ui.PrefsAction
import app.ui.screens2.AlbumGrid
import app.effects.ItemUpdateEffect
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** The swipe deck on the MediaStore stand-in, driven by touches as a user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeckScreenTest {
    private lateinit var app: Application
    private lateinit var repository: ImageRepository
    private lateinit var root: View

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        CleanupRepository.instance = null
        RecommendationEngine.instance = null
        repository = ImageRepository(app)
    }

    private fun insertPhoto(name: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The deck as MainScreenContent runs it, over the photos in the store. */
    private fun showDeck() {
        val settings = SettingsStore.forContext(app)
        val engine = RecommendationEngine(app)
        val images = runBlocking { repository.loadAllImages(app) }
        val deck = mutableStateOf(images)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            val onTrash: (ImageFile) -> Unit = { image ->
                deck.value = deck.value - image
                scope.launch { ImageRemovalTask(repository, image).run() }
            }
            AlbumGrid.render(
                deck.value, images, 15, false, null, SortMode.INDEX, onTrash, PrefsAction(settings, 0), {}, {}, {},
                null, false, false, false, 50, false, false, ButtonStyle.SHUFFLE, ItemStyle.SWIPE_AUTO, 4, 1f,
                ItemUpdateEffect(engine, null, 1), 0, PhotoSaveAction(engine, 3), emptyList(), images, null,
                { _, _, _ -> }, { _, _, _ -> }, { _, _, _, _ -> }, {}, {}, {}, {}, {}, false, {}, false, {}, {},
                { _, _ -> null }, { null }, { null }, false, 0.7f, 0.55f, { _, _, _ -> null }, AlbumCoverProvider.getInstance(app),
                emptyList(), {}, false, {}, null, {}, {}, 0, {},
                currentComposer, 0, 0, 0, 0, 0, 0, 0
            )
        }
        root = activity.window.decorView
        idle(500)
    }

    /** Lets the UI run until [done] holds (the batch fetch runs on background threads). */
    private fun until(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            idle(100)
        }
    }

    private fun idle(ms: Long) {
        repeat((ms / 50).toInt()) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
        ShadowLooper.idleMainLooper()
    }

    private fun composeView(view: View): View? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk((composeView(root) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Every text and content description on screen. */
    private fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** A tap on the node showing [text]. */
    private fun tap(text: String) {
        val view = composeView(root)!!
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val center = node.boundsInRoot.center
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now + 50, action, center.x, center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper()
        }
        idle(500)
    }

    /** A finger drag across the middle of the screen by (dx, dy) pixels. */
    private fun drag(dx: Float, dy: Float) {
        val view = composeView(root)!!
        val x = view.width / 2f
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, px: Float, py: Float) {
            val event = MotionEvent.obtain(start, start + t, action, px, py, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper()
        }
        send(MotionEvent.ACTION_DOWN, 0, x, y)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step * 16L, x + dx * step / 10, y + dy * step / 10)
        send(MotionEvent.ACTION_UP, 176, x + dx, y + dy)
        idle(1500)
    }

    @Test
    fun swipeUpMovesTheCardToTheRecycleBinAndShowsTheNext() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach(::insertPhoto)
        showDeck()
        until { "1 / 3" in texts() }
        assertTrue(texts().toString(), "1 / 3" in texts())

        drag(0f, -500f)

        assertTrue(texts().toString(), "已移入回收站" in texts())
        assertTrue(texts().toString(), "1 / 2" in texts())
        // The undo bar goes after three seconds; then the photo is in the recycle bin.
        idle(4000)
        until { runBlocking { repository.loadRecycleBin() }.isNotEmpty() }
        assertEquals(1, runBlocking { repository.loadRecycleBin() }.size)
    }

    @Test
    fun dealingPastTheLastCardEndsTheBatch() {
        listOf("a.jpg", "b.jpg").forEach(::insertPhoto)
        showDeck()
        until { "1 / 2" in texts() }
        drag(400f, 0f)
        assertTrue(texts().toString(), "2 / 2" in texts())
        drag(400f, 0f)
        assertTrue(texts().toString(), texts().any { it.startsWith("You answered 2 out of 2") })
        // "Another batch" deals a fresh batch from the library.
        tap("Final Review of Incorrect Questions")
        until { "1 / 2" in texts() }
        assertTrue(texts().toString(), "1 / 2" in texts())
    }

    @Test
    fun anEmptyLibraryShowsTheEmptyState() {
        showDeck()
        assertTrue(texts().toString(), "没有可整理的照片" in texts())
    }
}
