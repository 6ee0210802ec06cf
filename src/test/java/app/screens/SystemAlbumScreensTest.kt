package app.screens

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.navigation.AppScreen
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The system-album screen (SYSTEM_ALBUM_VIEW), driven through its wrapper as TabulaApp calls it (the deck reaches
 * it from its overflow menu), and the other-albums screen (OTHER_ALBUMS), from the app's start through the
 * deck's gallery mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SystemAlbumScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = closeApp()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    @Test
    fun systemAlbumShowsItsBucketAndATapOpensTheViewerOnThatPhoto() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        addPhoto("s.jpg", "Pictures/Screenshots/")
        val prefs = SettingsStore.forContext(app).prefs
        val currentScreen = mutableStateOf(AppScreen.SYSTEM_ALBUM_VIEW)
        val bucket = mutableStateOf<String?>("Camera")
        val driver = ComposeDriver {
            ImageViewerScreen(
                LocalContext.current, bucket, currentScreen,
                mutableStateOf(prefs.getBoolean("show_hdr_badges", true)),
                mutableStateOf(prefs.getBoolean("show_motion_badges", true)),
                mutableStateOf(prefs.getBoolean("play_motion_sound", true)),
                mutableIntStateOf(prefs.getInt("motion_sound_volume", 100))
            )
        }
        driver.waitUntil { driver.has("3 张照片") && driver.labels().count { it.endsWith(".jpg") } >= 3 }
        assertTrue(driver.has("Camera"))
        val grid = driver.labels().filter { it.endsWith(".jpg") }
        assertEquals(setOf("a.jpg", "b.jpg", "c.jpg"), grid.toSet())

        driver.tapLabel(grid[1])
        driver.waitUntil { driver.has("2 / 3") }

        // Back closes the viewer first, then the screen's own back arrow returns to the deck.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitUntil { !driver.has("2 / 3") }
        driver.tapLabel("返回")
        assertEquals(AppScreen.DECK, currentScreen.value)
    }

    @Test
    fun theViewerPagesZoomsAndPansAndASwipeDownClosesIt() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        val driver = ComposeDriver {
            ImageViewerScreen(
                LocalContext.current, mutableStateOf("Camera"), mutableStateOf(AppScreen.SYSTEM_ALBUM_VIEW),
                mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableIntStateOf(100)
            )
        }
        driver.waitUntil { driver.has("3 张照片") }
        driver.tapLabel(driver.labels().filter { it.endsWith(".jpg") }[1])
        driver.waitUntil { driver.has("2 / 3") }

        // Double tap zooms in: a drag then pans the photo and the pager stays; double tap again zooms out.
        driver.doubleTap(0.5f, 0.5f)
        driver.swipe(0.3f, 0.5f, 0.8f, 0.5f)
        assertTrue(driver.texts().toString(), driver.has("2 / 3"))
        driver.doubleTap(0.5f, 0.5f)
        driver.swipe(0.2f, 0.5f, 0.9f, 0.5f)
        driver.waitUntil { driver.has("1 / 3") }

        driver.swipe(0.5f, 0.3f, 0.5f, 0.8f)
        driver.waitUntil { !driver.has("1 / 3") }
    }

    @Test
    fun otherAlbumsListsTheAlbumsWithCountsAndOpeningOneGoesToTheAlbumView() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        addPhoto("s.jpg", "Pictures/Screenshots/")
        val driver = startApp()
        driver.waitUntil { driver.has("1 / 3") }
        driver.tap("图库")
        driver.waitUntil { driver.has("2 个相册 · 3 张照片") }

        driver.tap("其他相册")
        driver.waitUntil { driver.has("Screenshots") }
        assertTrue(driver.texts().toString(), listOf("Camera", "2 张照片", "Screenshots", "1 张照片").all(driver::has))

        driver.tap("Screenshots")
        driver.waitUntil { driver.has("s.jpg") || driver.labels().contains("s.jpg") }
        assertTrue(driver.texts().toString(), driver.has("1 张照片") && !driver.has("Camera"))
    }
}
