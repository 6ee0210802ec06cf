/*
 * Opens album tag management with three albums of 3, 2 and 1 photos. It checks that 上移, dragging,
 * the reset, blocking and the section switches change the targets the album manager offers. setUp
 * records the default order right after a refresh, before the app starts, and every test compares
 * against it. tearDown removes the composition and forgets the singletons, so nothing reaches the
 * next test.
 */
package app.screens

import android.app.Application
import app.album.AlbumManager
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Album tag management with three albums, reached from the deck through settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumSettingsScreenTest {
    private lateinit var app: Application
    private lateinit var manager: AlbumManager
    private lateinit var defaultOrder: List<String>
    private lateinit var screen: ComposeDriver

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // mapOf keeps this order. Each album's photos go into Pictures/Tabula/<name>/ as
        // Trips0.jpg, Trips1.jpg and so on.
        mapOf("Trips" to 3, "Pets" to 2, "Food" to 1).forEach { (name, count) ->
            repeat(count) { addPhoto("$name$it.jpg", "Pictures/Tabula/$name/") }
        }
        // The album scan the deck's library load runs (nothing in the build starts it yet).
        manager = AlbumManager.getInstance(app)
        runBlocking { manager.refresh() }
        defaultOrder = targets()
        screen = startApp()
        // Six photos in all, so the deck opens on 1 / 6, and 设置 is tapped in that row.
        screen.tapInRow("1 / 6", "设置")
        screen.tap("图集标签管理")
    }

    /** Leaves no running app behind: its composition and the singletons it made would outlive the test. */
    @After
    fun tearDown() {
        screen.activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.removeAllViews()
        // Advances the clock so the removed composition is disposed of before the singletons are
        // forgotten.
        screen.advance(100)
        forgetAppSingletons()
    }

    /** The album tags the deck offers when archiving: the albums not blocked, in order. */
    private fun targets() = manager.albums.value.filter { !it.isHidden }.map { it.id }

    @Test
    fun movingAnAlbumUpReordersTheTargetsAndResetRestoresTheDefault() {
        val last = defaultOrder[2]
        screen.tapInRow(last, "上移")

        // 上移 lifts the third album above the second. The stored orders then run 0, 1, 2.
        val moved = listOf(defaultOrder[0], last, defaultOrder[1])
        screen.waitUntil { targets() == moved }
        assertEquals(listOf(0, 1, 2), moved.map { manager.getMetadataMap().getValue(it).order })

        // Scrolls down to the reset button, which asks for confirmation.
        screen.swipe(0.5f, 0.9f, 0.5f, 0.1f)
        screen.tap("重置标签排序")
        screen.tap("确认重置")

        screen.waitUntil { targets() == defaultOrder }
    }

    @Test
    fun draggingATagToTheTopStoresTheNewOrder() {
        val last = defaultOrder[2]
        // The distance between the tops of the first two rows is taken as one row's height.
        val rowHeight = screen.textNode(defaultOrder[1])!!.boundsInRoot.top - screen.textNode(defaultOrder[0])!!.boundsInRoot.top
        // Moving up 2.2 rows carries the third row past the first.
        screen.longPressDrag(last, -2.2f * rowHeight)

        val moved = listOf(last, defaultOrder[0], defaultOrder[1])
        screen.waitUntil { targets() == moved }

        // After 上移 has changed the order, a drag starts from the order shown: the top album goes down one row.
        screen.tapInRow(defaultOrder[1], "上移")
        screen.waitUntil { targets() == listOf(last, defaultOrder[1], defaultOrder[0]) }
        // Moving down 1.2 rows puts the top album just below the next one.
        screen.longPressDrag(last, 1.2f * rowHeight)
        screen.waitUntil { targets() == listOf(defaultOrder[1], last, defaultOrder[0]) }
    }

    @Test
    fun theManualOrderLockIsPickedFromTheSmartSortPanel() {
        screen.swipe(0.5f, 0.9f, 0.5f, 0.3f)
        screen.tap("手动排序有效期")
        screen.tap("14 天")

        // Stored as an int. The default 0 is read back only if nothing was written.
        assertEquals(14, SettingsStore.forContext(app).prefs.getInt("smart_sort_lock_days", 0))
        screen.waitUntil { !screen.has("手动排序后，排序将在有效期内保持不变") && screen.has("14 天") }
    }

    @Test
    fun blockingAnAlbumTakesItOutOfTheTargets() {
        val blocked = defaultOrder[1]
        screen.tapInRow(blocked, "屏蔽图集")

        screen.waitUntil { blocked !in targets() }
        // The remaining albums keep their relative order.
        assertEquals(defaultOrder - blocked, targets())
    }

    @Test
    fun theSectionSwitchesFoldTheirAlbumRows() {
        val album = defaultOrder[0]
        // At first each album's name shows in two sections.
        assertEquals(2, screen.texts().count { it == album })

        // toggles()[0] folds the section with the 屏蔽图集 buttons, leaving one copy of the name. The
        // second switch folds the other section, and reopening the first brings both back.
        screen.tap(screen.toggles()[0].boundsInRoot)
        screen.waitUntil { !screen.has("屏蔽图集") }
        assertEquals(1, screen.texts().count { it == album })

        screen.tap(screen.toggles()[1].boundsInRoot)
        screen.waitUntil { !screen.has(album) }
        screen.tap(screen.toggles()[0].boundsInRoot)
        screen.waitUntil { screen.has("屏蔽图集") && screen.has(album) }
    }
}
